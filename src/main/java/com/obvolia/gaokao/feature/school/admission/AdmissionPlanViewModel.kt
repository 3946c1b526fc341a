/*
 * Holds the filter choices and the paged enrollment plan list for an admission plan screen, and
 * exposes all of it through the single uiState flow. On creation it starts collecting user info,
 * loads the province and year filter options and the extra plan data, and fills a fixed batch
 * list. When the filter options arrive, it selects the first province and that province's first
 * year, then calls refresh(). fetchData builds each page request from the filters uiState holds at
 * that moment, so each updateSelected method and updateSearchKeyword writes the new value into
 * _uiState before calling refresh().
 */
package com.obvolia.gaokao.feature.school.admission

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.EnrollmentPlanItemCloud
import com.mj.data.college.model.req.GetEnrollmentPlanReq
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.YearFilter
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.util.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 招生计划数据管理器
 */
@HiltViewModel
class AdmissionPlanViewModel @Inject constructor(val userRepository: UserRepository, val schoolRepository: SchoolRepository) :
    BaseListViewModel<EnrollmentPlanItemCloud>() {

    private val _uiState = MutableStateFlow(AdmissionPlanUiState())
    val uiState: StateFlow<AdmissionPlanUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime; a null user info emission is skipped, so the last
            // non-null userInfo stays in the state.
            userRepository.getUserInfoCloudFlow().collect {
                if (it != null) {
                    _uiState.update { it1 -> it1.copy(userInfo = it.toUserInfo()) }
                }
            }
        }
        // Both loaders launch their own coroutines, so neither waits for the other, and their
        // results land in separate fields of the state.
        getFilterData()
        getEnrollmentPlanOther()
    }

    /**
     * 获取招生计划可选择的维度
     */
    private fun getFilterData() {
        viewModelScope.launch {
            _uiState.update { it.copy(getProvinceScoreSelectionState = LoadingState.Loading) }
            // Emissions other than Success and Error change nothing here, so the Loading flag set
            // above stays until a result or an error arrives.
            schoolRepository.provinceScoreSelection().collect { loadingState ->
                if (loadingState is LoadingState.Success) {
                    val data = loadingState.data
                    // Province codes are compared as strings against provinceList; a null province
                    // list yields no filters and no selected province.
                    val provinceCodes = data.province?.map { it.toString() }
                        ?: emptyList()
                    // The resulting filters follow the order of provinceList, not the server's
                    // order, and only provinces the server returned are kept.
                    val newProvinceList = provinceList.filter { it.code in provinceCodes }.map { ProvinceFilter(it.name, it.code) }
                    _uiState.update { it.copy(
                        getProvinceScoreSelectionState = LoadingState.Success(Unit),
                        provinceScoreSelectionResult = data,
                        allProvinceFilters = newProvinceList,
                        selectedProvince = newProvinceList.firstOrNull()
                    ) }
                    // Must come after the update above, because it reads selectedProvince and
                    // provinceScoreSelectionResult back from _uiState.value; calling it earlier
                    // would return without building any years.
                    updateYearsByProvince()
                    refresh()
                } else if (loadingState is LoadingState.Error) {
                    _uiState.update { it.copy(getProvinceScoreSelectionState = LoadingState.Error(loadingState.message)) }
                }
            }
        }
        // The "不限" option carries an empty code, the same value fetchData sends when no batch is
        // selected. This list is set right away, without waiting for the network result above.
        val newBatchList = listOf(
            SchoolBatchFilter(displayName = "不限", code = ""),
            SchoolBatchFilter(displayName = "本科批", code = "1"),
            SchoolBatchFilter(displayName = "专科批", code = "2")
        )
        _uiState.update { it.copy(allBatchFilters = newBatchList) }
    }

    private fun getEnrollmentPlanOther() {
        viewModelScope.launch {
            _uiState.update { it.copy(getEnrollmentPlanOtherState = LoadingState.Loading) }
            schoolRepository.getEnrollmentPlanOther().collect { loadingState ->
                if (loadingState is LoadingState.Success) {
                    _uiState.update { it.copy(
                        getEnrollmentPlanOtherState = LoadingState.Success(Unit),
                        getEnrollmentPlanOtherResult = loadingState.data
                    ) }
                } else if (loadingState is LoadingState.Error) {
                    _uiState.update { it.copy(getEnrollmentPlanOtherState = LoadingState.Error(loadingState.message)) }
                }
            }
        }
    }

    override suspend fun fetchData(page: Int): List<EnrollmentPlanItemCloud> {
        // Reads the state once, so a filter changed while this page is loading does not alter this
        // request; missing selections become empty strings.
        val req = _uiState.value.run {
            GetEnrollmentPlanReq(
                schoolProvince = selectedProvince?.code ?: "",
                year = selectedYear?.code ?: "",
                schoolName = searchKeyword,
                batchNo = selectedBatch?.code ?: "",
                pageNo = page.toString(),
                pageSize = this@AdmissionPlanViewModel.pageSize.toString(),
            )
        }
        var resultList: List<EnrollmentPlanItemCloud> = emptyList()
        // Collects the flow to completion. If several Success values arrive, the last one wins. On
        // an Error the user sees a toast, and the page is whatever was collected before, which is
        // empty if nothing was.
        schoolRepository.getEnrollmentPlan(req).collect { loadingState ->
            if (loadingState is LoadingState.Success) {
                resultList = loadingState.data
            } else if (loadingState is LoadingState.Error) {
                showToast(loadingState.message)
            }
        }
        return resultList
    }

    private fun updateYearsByProvince() {
        val state = _uiState.value
        val selectedProvince = state.selectedProvince
        val provinceScoreSelectionResult = state.provinceScoreSelectionResult
        // Without a selected province or loaded options it returns early and leaves the current
        // year filters and selection untouched.
        if (selectedProvince == null || provinceScoreSelectionResult == null) {
            return
        }
        val selectedProvinceCode = selectedProvince.code
        val yearList: MutableList<YearFilter> = mutableListOf()
        // Only the entry whose key equals the province code contributes, and each year string
        // serves as both label and code. For example, ["A","B"] under the selected code gives two
        // filters and selects "A".
        provinceScoreSelectionResult.year?.forEach {
            if (it.key == selectedProvinceCode) {
                // a missing year list for the province counts as empty
                ((it.value as? List<String>) ?: emptyList()).forEach {
                    yearList.add(
                        YearFilter(
                            displayName = it, code = it
                        )
                    )
                }
            }
        }
        // Replaces the year list and always resets the selected year to its first entry, or to
        // null when the province has no years.
        _uiState.update {
            it.copy(
                allYearFilters = yearList, selectedYear = yearList.firstOrNull()
            )
        }
    }

    fun updateSelectedProvince(province: Filter) {
        _uiState.update { it1 ->
            it1.copy(
                selectedProvince = province
            )
        }
        // Recomputing the years resets the selected year, so a year chosen for the previous
        // province is not kept.
        updateYearsByProvince()
        refresh()
    }

    fun updateSelectedYear(year: Filter) {
        _uiState.update { it1 ->
            it1.copy(selectedYear = year)
        }
        refresh()
    }

    fun updateSelectedBatchNo(batch: Filter) {
        _uiState.update { it1 ->
            it1.copy(selectedBatch = batch)
        }
        refresh()
    }

    fun updateSearchKeyword(keyword: String) {
        _uiState.update { it1 ->
            it1.copy(searchKeyword = keyword)
        }
        // Every keyword change triggers refresh(), not only a call to search().
        refresh()
    }

    fun search() {
        // Uses the keyword already stored by updateSearchKeyword and changes no filter.
        refresh()
    }
}
