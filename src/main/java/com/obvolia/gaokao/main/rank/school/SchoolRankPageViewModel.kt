/*
 * Holds the school ranking page state in one StateFlow and turns filter choices into paged
 * rank-list requests and school trend loads. A SchoolFilter supplies lookup maps keyed by tab,
 * year, batch and level strings. The updateAvailable* chain walks them in a fixed order: years,
 * then batch types, then rank types (first tab only), then provinces. Each step picks a default
 * selection and refreshes the steps after it. The tab, year, batch, level and province setters
 * clear the list, reset paging and then load, and loadRankListInternal cancels the running list
 * job so only the newest request writes results. A school picked from search replaces the list
 * with that single item until clearSelectedSchool reloads it.
 */
package com.obvolia.gaokao.main.rank.school

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSchoolRankListReq
import com.mj.data.college.model.req.GetSchoolTrendReq
import com.mj.data.college.model.result.SchoolFilter
import com.mj.data.college.model.result.SchoolRankItem
import com.mj.data.college.repository.RankRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/**
 * 学校排名页面 ViewModel
 */
@HiltViewModel
class SchoolRankPageViewModel @Inject constructor(
    private val apiCollege: ApiCollege,
    private val rankRepository: RankRepository
) : BaseViewModel() {

    /**
     * Single state for the page; every change goes through update, so coroutine writes and setter
     * writes compose on the latest value instead of overwriting each other.
     */
    private val _uiState = MutableStateFlow(SchoolRankUiState())
    val uiState: StateFlow<SchoolRankUiState> = _uiState.asStateFlow()

    /**
     * The rank-list coroutine in flight. It is cancelled before each new load and by
     * setSelectedSchool, so a stale response cannot overwrite newer state.
     */
    private var rankListJob: Job? = null

    /**
     * 设置筛选条件
     */
    fun setSchoolFilter(schoolFilter: SchoolFilter) {
        // The filter is stored first because updateAvailableYears and the steps after it return
        // early while schoolFilter is null.
        _uiState.update {
            it.copy(
                schoolFilter = schoolFilter
            )
        }

        // 初始化筛选选项
        updateAvailableYears()
        // 加载默认榜单（只有在没有选中搜索学校时才加载）
        if (_uiState.value.selectedSearchSchool == null) {
            // While a searched school is shown, the list stays as that one item;
            // clearSelectedSchool triggers the load later.
            loadRankListInternal(isLoadMore = false)
        }
    }

    /**
     * 设置当前选中的 Tab
     */
    fun setTab(tabIndex: Int) {
        // Resetting selectedYear to null makes updateAvailableYears fall back to the new tab's
        // first year instead of keeping a year from the previous tab.
        _uiState.update {
            it.copy(
                selectedTab = tabIndex,
                selectedYear = null,
                selectedBatchType = null,
                selectedRankType = null,
                selectedProvince = null,
                rankList = emptyList(),
                total = 0,
                pageNum = 1
            )
        }
        // The cascade runs synchronously before the load, because loadRankListInternal reads
        // selectedYear and selectedBatchType from state and stops when either is null.
        updateAvailableYears()
        loadRankList()
    }

    /**
     * 设置选中的年份
     */
    fun setSelectedYear(year: Int) {
        _uiState.update {
            it.copy(
                selectedYear = year,
                selectedBatchType = null,
                selectedRankType = null,
                selectedProvince = null,
                rankList = emptyList(),
                total = 0,
                pageNum = 1
            )
        }
        // The chosen year is kept as given. Only batch types and the options below it are
        // recomputed, with the first batch selected.
        updateAvailableBatchTypes()
        loadRankList()
    }

    /**
     * 设置选中的批次类型
     */
    fun setSelectedBatchType(batchType: Int) {
        _uiState.update {
            it.copy(
                selectedBatchType = batchType,
                selectedRankType = null,
                selectedProvince = null,
                rankList = emptyList(),
                total = 0,
                pageNum = 1
            )
        }
        // updateAvailableRankTypes also picks the default level (null on tab 1) and then refreshes
        // provinces.
        updateAvailableRankTypes()
        loadRankList()
    }

    /**
     * 设置选中的榜单层级
     */
    fun setSelectedRankType(rankType: String) {
        _uiState.update {
            it.copy(
                selectedRankType = rankType,
                selectedProvince = null,
                rankList = emptyList(),
                total = 0,
                pageNum = 1
            )
        }
        // On tab 0 the province key includes the chosen level, so provinces must be recomputed
        // after it changes.
        updateAvailableProvinces()
        loadRankList()
    }

    /**
     * 设置选中的省份
     */
    fun setSelectedProvince(province: String) {
        _uiState.update {
            it.copy(
                selectedProvince = province,
                rankList = emptyList(),
                total = 0,
                pageNum = 1
            )
        }
        // Province has no dependent options, so it goes straight to loading.
        loadRankList()
    }

    /**
     * 用当前筛选条件重新加载第一页榜单
     */
    fun loadRankListOnce() {
        loadRankListInternal(isLoadMore = false)
    }

    /**
     * 选中搜索到的学校
     */
    fun setSelectedSchool(school: SchoolRankItem) {
        // Cancelling first stops an earlier response from replacing the searched school. isLoading
        // is cleared here because the cancelled job rethrows cancellation without resetting it.
        rankListJob?.cancel()
        _uiState.update {
            it.copy(
                selectedSearchSchool = school,
                rankList = listOf(school),
                total = 1,
                pageNum = 1,
                isLoading = false
            )
        }
    }

    /**
     * 清除搜索选中的学校
     */
    fun clearSelectedSchool() {
        _uiState.update {
            it.copy(
                selectedSearchSchool = null,
                rankList = emptyList(),
                total = 0,
                pageNum = 1
            )
        }
        // Reloads page one with the current filters after the searched school is dropped.
        loadRankListInternal(isLoadMore = false)
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        val currentState = _uiState.value
        // Returns while a request runs or once every item is held; for example, 40 items with
        // total 40 returns here. An empty list with total 0 also returns, so this does nothing
        // before a first page arrives.
        if (currentState.isLoading || currentState.rankList.size >= currentState.total) {
            return
        }
        loadRankListInternal(isLoadMore = true)
    }

    /**
     * 刷新数据
     */
    fun refresh() {
        loadRankListInternal(isLoadMore = false)
    }

    private fun loadRankList(isLoadMore: Boolean = false) {
        loadRankListInternal(isLoadMore = isLoadMore)
    }

    /**
     * 加载榜单列表
     */
    private fun loadRankListInternal(isLoadMore: Boolean) {
        // Cancelling means that, for example, a page-3 request started before a filter change can
        // never append to the new filter's list.
        rankListJob?.cancel()
        rankListJob = viewModelScope.launch {
            // State is read once at the start. The load-more append below uses this snapshot's
            // rankList and pageNum.
            val currentState = _uiState.value
            val tabIndex = currentState.selectedTab
            val selectedYear = currentState.selectedYear
            // Without a year or a batch no request is made, and isLoading is cleared in case a
            // cancelled earlier job left it set.
            if (selectedYear == null) {
                _uiState.update { it.copy(isLoading = false) }
                return@launch
            }
            val year: Int = selectedYear
            val selectedBatchType = currentState.selectedBatchType
            if (selectedBatchType == null) {
                _uiState.update { it.copy(isLoading = false) }
                return@launch
            }
            val batchType: Int = selectedBatchType
            val selectedRankType = currentState.selectedRankType
            val selectedProvince = currentState.selectedProvince
            val pageSize = currentState.pageSize
            // Load more asks for the page after the stored one; for example, stored pageNum 2
            // requests 3. The stored pageNum only advances on success, so a failed page is
            // requested again next time.
            val pageNum = if (isLoadMore) currentState.pageNum + 1 else 1

            // 根据 Tab 值确定 region：综排（tabIndex=0）需要传 rankType，省内（tabIndex=1）传空字符串
            val region = (tabIndex + 1).toString() // 1.ZP(综排), 2.PN(省内)
            // The request's year is the selected year and its batchName the batch type.
            val typeId = year.toString()
            val yearStr = batchType.toString()
            // 综排需要传rankType值（总榜/文科/理科等），省内传空字符串
            val rankType = if (tabIndex == 0 && selectedRankType != null && selectedRankType.isNotBlank()) {
                selectedRankType
            } else {
                ""
            }
            // null 转为 "" 空字符串
            val province = selectedProvince ?: ""

            // Every field is sent as a string through toQueryMap, including the page size taken
            // from state.
            val req = GetSchoolRankListReq(
                year = typeId,
                type = region,
                batchName = yearStr,
                rankLevel = rankType,
                area = province,
                pageSize = pageSize.toString(),
                pageNum = pageNum.toString()
            )
            // isLoading is set only after the checks pass, so loadMore's guard blocks overlapping
            // page requests until this one ends.
            _uiState.update { it.copy(isLoading = true) }

            try {
                val response = apiCollege.getSchoolRankList(req.toQueryMap())
                val result = response.result
                // When success is not true or result is null, the list, total and pageNum are left
                // unchanged.
                if (response.success == true && result != null) {
                    val newList = result.list ?: emptyList()
                    val updatedList = if (isLoadMore) {
                        // Appends to the snapshot list; for example, 20 held plus 20 new gives 40,
                        // which loadMore then compares with total.
                        currentState.rankList + newList
                    } else {
                        newList
                    }

                    // A missing total becomes 0, which makes loadMore stop asking for more pages.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            rankList = updatedList,
                            total = result.total ?: 0,
                            pageNum = pageNum
                        )
                    }
                } else {
                    _uiState.update { it.copy(isLoading = false) }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so a superseded job ends without touching state; any
                // other error only clears the loading flag.
                if (e is CancellationException) throw e
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * 根据当前 Tab 更新可用年份
     */
    private fun updateAvailableYears() {
        // Years come from rankTypeYears keyed by the region string. A filter without that key
        // gives no years and a null selectedYear, which blocks loading.
        val schoolFilter = _uiState.value.schoolFilter ?: return
        val tabIndex = _uiState.value.selectedTab
        val selectedYear = _uiState.value.selectedYear

        val region = (tabIndex + 1).toString() // 1: 综排, 2: 省内

        val rankTypeYears = schoolFilter.rankTypeYears ?: emptyMap()

        // 从 rankTypeYears 获取该榜单可用的年份列表
        val availableYears = rankTypeYears[region] ?: emptyList()

        // 如果原选中年份不在可用列表中，选择第一个
        val newSelectedYear = if (selectedYear != null && availableYears.contains(selectedYear)) {
            selectedYear
        } else {
            availableYears.firstOrNull()
        }

        // Keeps the current year if the tab still offers it, else takes the first; for example,
        // selected 2023 with available [2024, 2022] becomes 2024.
        _uiState.update {
            it.copy(
                availableYears = availableYears,
                selectedYear = newSelectedYear
            )
        }

        // Batch types are always recomputed after the years, and that step continues to rank types
        // or provinces.
        updateAvailableBatchTypes()
    }

    /**
     * 根据选中的年份更新可用批次类型
     */
    private fun updateAvailableBatchTypes() {
        val schoolFilter = _uiState.value.schoolFilter ?: return
        val tabIndex = _uiState.value.selectedTab
        // With no year, this returns without touching the batch options or the steps after it.
        val selectedYear = _uiState.value.selectedYear ?: return

        val region = (tabIndex + 1).toString() // 1: 综排, 2: 省内

        val typeYearBatches = schoolFilter.typeYearBatches ?: emptyMap()

        // 从 typeYearBatches 获取该榜单+年份可用的批次列表
        val key = "${region}_$selectedYear"
        // Key example: tab 0 and year 2024 give "1_2024".
        val availableBatchTypes = typeYearBatches[key] ?: emptyList()

        // The selected batch always resets to the first entry, even when the previous batch is
        // still offered.
        _uiState.update {
            it.copy(
                availableBatchTypes = availableBatchTypes,
                selectedBatchType = availableBatchTypes.firstOrNull()
            )
        }

        // Only tab 0 has rank levels; tab 1 goes straight to provinces.
        if (tabIndex == 0) {
            updateAvailableRankTypes()
        } else {
            updateAvailableProvinces()
        }
    }

    /**
     * 根据选中的批次类型更新可用榜单层级
     */
    private fun updateAvailableRankTypes() {
        val schoolFilter = _uiState.value.schoolFilter ?: return
        val tabIndex = _uiState.value.selectedTab
        val selectedYear = _uiState.value.selectedYear ?: return
        val selectedBatchType = _uiState.value.selectedBatchType ?: return

        val region = (tabIndex + 1).toString() // 1: 综排, 2: 省内

        val typeYearBatchLevels = schoolFilter.typeYearBatchLevels ?: emptyMap()

        // 从 typeYearBatchLevels 获取该榜单+年份+批次可用的层级列表
        val key = "${region}_${selectedYear}_$selectedBatchType"
        // Key example: tab 0, year 2024 and batch 3 give "1_2024_3".
        val availableRankTypes = typeYearBatchLevels[key] ?: emptyList()

        // 默认选中"总榜"
        val selectedRankType = if (tabIndex == 0) {
            // Prefers the entry equal to 总榜, otherwise takes the first entry, and gives null when
            // the list is empty.
            availableRankTypes.find { it == "总榜" } ?: availableRankTypes.firstOrNull()
        } else {
            null
        }

        _uiState.update {
            it.copy(
                availableRankTypes = availableRankTypes,
                selectedRankType = selectedRankType
            )
        }

        updateAvailableProvinces()
    }

    /**
     * 根据选中的批次类型和层级更新可用省份
     */
    private fun updateAvailableProvinces() {
        val schoolFilter = _uiState.value.schoolFilter ?: return
        val tabIndex = _uiState.value.selectedTab
        val selectedYear = _uiState.value.selectedYear ?: return
        val selectedBatchType = _uiState.value.selectedBatchType ?: return
        val selectedRankType = _uiState.value.selectedRankType

        val region = (tabIndex + 1).toString() // 1: 综排, 2: 省内

        val typeYearBatchLevelProvinces = schoolFilter.typeYearBatchLevelProvinces ?: emptyMap()

        // 从 typeYearBatchLevelProvinces 获取可用的省份列表
        // 综排（region=1）需要包含 rankType，省内（region=2）不包含
        val key = if (tabIndex == 0 && selectedRankType != null && selectedRankType.isNotBlank()) {
            "${region}_${selectedYear}_${selectedBatchType}_$selectedRankType"
        } else {
            "${region}_${selectedYear}_$selectedBatchType"
        }
        // Key examples: tab 0 with level 总榜 gives "1_2024_3_总榜"; tab 1 gives "2_2024_3". A blank
        // or null level uses the shorter key.
        val availableProvinces = typeYearBatchLevelProvinces[key] ?: emptyList()

        // Only the option list changes here; the setters higher in the chain set selectedProvince
        // to null themselves.
        _uiState.update {
            it.copy(
                availableProvinces = availableProvinces
            )
        }
    }

    /**
     * 加载学校趋势数据
     * @param schoolId 学校ID
     * @param year 年份
     * @param type 类型
     */
    fun loadSchoolTrend(schoolId: String, year: String, type: String) {
        // Not tied to rankListJob, so trend loads and rank-list loads never cancel each other.
        viewModelScope.launch {
            // 设置加载状态
            _uiState.update { it.copy(trendLoading = true) }

            val req = GetSchoolTrendReq(year, schoolId, type)
            // Collects until the repository flow completes. Loading keeps the flag set, and any
            // state other than Success or Loading clears it without changing the stored trend
            // result.
            rankRepository.getSchoolTrend(req).collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        _uiState.update { it.copy(
                            schoolTrendResult = state.data,
                            trendLoading = false
                        ) }
                    }
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(trendLoading = true) }
                    }
                    else -> {
                        _uiState.update { it.copy(trendLoading = false) }
                    }
                }
            }
        }
    }
}
