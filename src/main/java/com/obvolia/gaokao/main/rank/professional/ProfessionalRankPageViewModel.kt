/*
 * Drives a major-ranking page from a four-level major hierarchy, a year picker and an optional
 * searched major, all held in one `ProfessionalRankUiState` flow. `loadSpecialList` fetches the
 * hierarchy into `specialListMap`. It then either picks the first three levels or restores a full
 * selection cached in DataStore. The `selectLevel0`–`selectLevel3` calls cascade downward, and
 * only a chosen fourth level with a year lets `loadRankList` send a paged request. `rankListJob`
 * tracks the single in-flight list request, so each new load or upper-level change cancels the
 * previous one. Search mode replaces the list with one item until it is cleared.
 */
package com.obvolia.gaokao.main.rank.professional

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.SpecialFilterCloud
import com.mj.data.college.model.req.GetMajorRankListReq
import com.mj.data.college.model.req.GetSpecialListReq
import com.mj.data.college.model.result.MajorFilter
import com.mj.data.college.model.result.MajorRankItem
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 专业排名页面 ViewModel
 *
 * 管理四级专业筛选、年份选择等
 */
class ProfessionalRankPageViewModel @Inject constructor(
    private val apiCollege: ApiCollege,
    private val dataStoreRepository: DataStoreRepository
) : BaseViewModel() {

    /**
     * Only this class writes the state. Every update goes through `update { copy(...) }`, so
     * fields not named in a copy keep their values.
     */
    private val _uiState = MutableStateFlow(ProfessionalRankUiState())
    val uiState: StateFlow<ProfessionalRankUiState> = _uiState.asStateFlow()

    // 按 "id_<父级id>" 索引的专业子列表（用于查找子项）
    private var specialListMap: Map<String, List<SpecialFilterCloud>> = emptyMap()

    // 当前正在进行的榜单请求
    private var rankListJob: Job? = null

    /**
     * `updateAvailableYears` reads `majorFilter` back from the state, so the filter must be stored
     * first. The reload that follows then uses whatever year that method settled on.
     */
    fun setMajorFilter(majorFilter: MajorFilter) {
        _uiState.update { it.copy(majorFilter = majorFilter) }
        updateAvailableYears()
        // 仅当未选专业（非搜索模式）时重新加载
        if (_uiState.value.selectedSearchMajor == null) {
            loadRankList(isRefresh = true)
        }
    }

    /**
     * Both flags are computed before `update`, because the update overwrites `selectedYear` and
     * `selectedSearchMajor`. For example, with a fourth level chosen, going from 2023 to 2024
     * clears the list and reloads. Picking 2024 again, or picking any year with no fourth level
     * and no search, only stores the year and sends no request.
     */
    fun setSelectedYear(year: Int) {
        // 已选第4级专业且年份改变，或处于搜索模式时，需要重新拉列表
        val isChangingYear = _uiState.value.hasSelectedLevel3 &&
            _uiState.value.selectedYear != year
        val isSearchMode = _uiState.value.selectedSearchMajor != null
        _uiState.update {
            it.copy(
                selectedYear = year,
                // 切年或退出搜索模式时清空旧列表
                rankList = if (isChangingYear || isSearchMode) emptyList() else it.rankList,
                pageNum = 1,
                // 搜索模式下切年时取消搜索项
                selectedSearchMajor = if (isSearchMode) null else it.selectedSearchMajor
            )
        }
        if (isChangingYear || isSearchMode) loadRankList(isRefresh = true)
    }

    /**
     * Network and cache work run in one coroutine, so the cached selection is read only after the
     * hierarchy map is available to match against.
     */
    fun loadSpecialList() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                val req = GetSpecialListReq()
                val map = GsonUtils.toQueryMap(req)
                val response = apiCollege.getSpecialList(map)
                if (response.isSuccess) {
                    // A successful response with a null body becomes an empty map, which makes
                    // every level list empty and every selection null.
                    val result = response.result ?: emptyMap()
                    specialListMap = result

                    val cached = loadCachedSelection()
                    // Only a missing `level3Id` triggers first-time setup. Cached upper-level ids
                    // without a fourth level are ignored.
                    if (cached == null || cached.level3Id == null) {
                        // 第一次进入：仅自动选择前 3 级，isFirstTime=true
                        initSpecialFilterStateForFirstTime(result)
                    } else {
                        // 非首次进入：用缓存恢复各级选择
                        restoreSpecialFilterState(result, cached)
                    }
                }
                // Also reached on a non-success response, so the loading flag is cleared on both
                // paths.
                _uiState.update { it.copy(isLoading = false) }
            } catch (e: Exception) {
                Timber.e(e, "loadSpecialList failed")
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * 第一次进入页面时，仅自动选择前 3 级（本科/专科 + 门类 + 大类）
     */
    private fun initSpecialFilterStateForFirstTime(result: Map<String, List<SpecialFilterCloud>>) {
        // 过滤出"本科"和"专科（高职）"
        val level0List = result["id_0"]?.filter { it.name == "本科" || it.name == "专科（高职）" } ?: emptyList()
        // Prefers "本科". If it is absent, the first remaining item (the vocational one) is used,
        // and if neither exists the selection is null.
        val selectedLevel0 = level0List.firstOrNull { it.name == "本科" } ?: level0List.firstOrNull()

        // Each level's list is looked up by its parent's id under the key "id_<id>". A null parent
        // yields an empty list and so a null child selection.
        val level1List = selectedLevel0?.let { result["id_${it.id}"] } ?: emptyList()
        val selectedLevel1 = level1List.firstOrNull()

        val level2List = selectedLevel1?.let { result["id_${it.id}"] } ?: emptyList()
        val selectedLevel2 = level2List.firstOrNull()

        // 加载第3层但不自动选择
        val level3List = selectedLevel2?.let { result["id_${it.id}"] } ?: emptyList()

        // Stops at three levels with `isFirstTime` true and no rank request. A list is fetched
        // only once `selectLevel3` is called.
        _uiState.update {
            it.copy(
                specialFilterState = SpecialFilterState(
                    level0List = level0List,
                    level1List = level1List,
                    level2List = level2List,
                    level3List = level3List,
                    selectedLevel0 = selectedLevel0,
                    selectedLevel1 = selectedLevel1,
                    selectedLevel2 = selectedLevel2,
                    selectedLevel3 = null  // 不自动选择第4级
                ),
                isFirstTime = true,
                hasSelectedLevel3 = false
            )
        }
        // 不调 loadRankList
    }

    /**
     * 非首次进入时，用缓存值恢复全部 4 级
     */
    private fun restoreSpecialFilterState(result: Map<String, List<SpecialFilterCloud>>, cached: CachedSpecialSelection) {
        val level0List = result["id_0"]?.filter { it.name == "本科" || it.name == "专科（高职）" } ?: emptyList()
        // Each cached id that no longer matches an item falls back to the first item of that
        // level, so the upper levels stay filled.
        val selectedLevel0 = level0List.firstOrNull { it.id == cached.level0Id } ?: level0List.firstOrNull()

        val level1List = selectedLevel0?.let { result["id_${it.id}"] } ?: emptyList()
        val selectedLevel1 = level1List.firstOrNull { it.id == cached.level1Id } ?: level1List.firstOrNull()

        val level2List = selectedLevel1?.let { result["id_${it.id}"] } ?: emptyList()
        val selectedLevel2 = level2List.firstOrNull { it.id == cached.level2Id } ?: level2List.firstOrNull()

        val level3List = selectedLevel2?.let { result["id_${it.id}"] } ?: emptyList()
        // Unlike the upper levels, there is no fallback here. If the cached fourth-level id is
        // gone, nothing is selected and no list is shown.
        val selectedLevel3 = level3List.firstOrNull { it.id == cached.level3Id }

        _uiState.update {
            it.copy(
                specialFilterState = SpecialFilterState(
                    level0List = level0List,
                    level1List = level1List,
                    level2List = level2List,
                    level3List = level3List,
                    selectedLevel0 = selectedLevel0,
                    selectedLevel1 = selectedLevel1,
                    selectedLevel2 = selectedLevel2,
                    selectedLevel3 = selectedLevel3
                ),
                isFirstTime = false,
                hasSelectedLevel3 = selectedLevel3 != null
            )
        }
        // 如有完整选择，加载缓存的榜单
        if (selectedLevel3 != null && _uiState.value.selectedSearchMajor == null) {
            // Restores the cached first page for the current year and fourth level without a
            // network call. The cache key uses the `selectedYear` present in state when that
            // coroutine runs.
            loadCachedRankList()
        }
    }

    /**
     * Cancelling first stops an in-flight request from writing its result after this method
     * empties `rankList`.
     */
    fun selectLevel0(special: SpecialFilterCloud) {
        cancelRankListLoad()
        val currentState = _uiState.value.specialFilterState
        // Reads the map filled by `loadSpecialList`. Before that finishes, every lookup here
        // yields empty lists.
        val level1List = specialListMap["id_${special.id}"] ?: emptyList()
        val selectedLevel1 = level1List.firstOrNull()

        val level2List = selectedLevel1?.let { specialListMap["id_${it.id}"] } ?: emptyList()
        val selectedLevel2 = level2List.firstOrNull()

        val level3List = selectedLevel2?.let { specialListMap["id_${it.id}"] } ?: emptyList()

        // Cascades to the first child at levels 1 and 2, clears the fourth level, and leaves
        // search mode and the cached selection untouched. No request is sent.
        _uiState.update {
            it.copy(
                specialFilterState = currentState.copy(
                    selectedLevel0 = special,
                    level1List = level1List,
                    selectedLevel1 = selectedLevel1,
                    level2List = level2List,
                    selectedLevel2 = selectedLevel2,
                    level3List = level3List,
                    selectedLevel3 = null
                ),
                rankList = emptyList(),
                hasSelectedLevel3 = false
            )
        }
    }

    /**
     * Same cascade as `selectLevel0`, starting one level lower. Level 0 keeps its current value.
     */
    fun selectLevel1(special: SpecialFilterCloud) {
        cancelRankListLoad()
        val currentState = _uiState.value.specialFilterState
        val level2List = specialListMap["id_${special.id}"] ?: emptyList()
        val selectedLevel2 = level2List.firstOrNull()

        val level3List = selectedLevel2?.let { specialListMap["id_${it.id}"] } ?: emptyList()

        _uiState.update {
            it.copy(
                specialFilterState = currentState.copy(
                    selectedLevel1 = special,
                    level2List = level2List,
                    selectedLevel2 = selectedLevel2,
                    level3List = level3List,
                    selectedLevel3 = null
                ),
                rankList = emptyList(),
                hasSelectedLevel3 = false
            )
        }
    }

    /**
     * Only the fourth-level list is refreshed. The user must still pick a fourth-level item before
     * any ranking loads.
     */
    fun selectLevel2(special: SpecialFilterCloud) {
        cancelRankListLoad()
        val currentState = _uiState.value.specialFilterState
        val level3List = specialListMap["id_${special.id}"] ?: emptyList()

        _uiState.update {
            it.copy(
                specialFilterState = currentState.copy(
                    selectedLevel2 = special,
                    level3List = level3List,
                    selectedLevel3 = null
                ),
                rankList = emptyList(),
                hasSelectedLevel3 = false
            )
        }
    }

    /**
     * There is no explicit cancel here because `loadRankList` cancels the previous job itself.
     */
    fun selectLevel3(special: SpecialFilterCloud) {
        val currentState = _uiState.value.specialFilterState
        val isSearchMode = _uiState.value.selectedSearchMajor != null
        _uiState.update {
            it.copy(
                specialFilterState = currentState.copy(
                    selectedLevel3 = special
                ),
                // 搜索模式下清空搜索结果列表
                rankList = if (isSearchMode) emptyList() else it.rankList,
                pageNum = 1,
                isFirstTime = false,
                hasSelectedLevel3 = true,
                // 开始查询新专业，立即取消之前搜索到的专业
                selectedSearchMajor = if (isSearchMode) null else it.selectedSearchMajor
            )
        }
        // Called after the state update, so the launched save reads the newly chosen fourth level.
        cacheSelection()
        loadRankList(isRefresh = true)
    }

    /**
     * 标记为非首次进入
     */
    fun markAsNotFirstTime() {
        _uiState.update { it.copy(isFirstTime = false) }
    }

    /**
     * `isLoading` is reset only when a job was actually running. A cancelled job rethrows and
     * never clears the flag itself.
     */
    private fun cancelRankListLoad() {
        if (rankListJob?.isActive == true) {
            rankListJob?.cancel()
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    fun loadRankList(isRefresh: Boolean = false, isLoadMore: Boolean = false) {
        cancelRankListLoad()
        rankListJob = viewModelScope.launch {
            // The state snapshot is taken when the coroutine starts. Appending and `hasMore` later
            // use this snapshot, not the state at response time.
            val currentState = _uiState.value
            val year = currentState.selectedYear
            val level3 = currentState.specialFilterState.selectedLevel3
            // 年份或第4级专业未选时不发请求
            if (year == null || level3 == null) {
                Timber.d("loadRankList: year or level3 special is null, skip loading")
                return@launch
            }

            // 本次请求的页码
            val pageNum = if (isRefresh || !isLoadMore) 1 else currentState.pageNum + 1

            val req = GetMajorRankListReq(
                year.toString(), level3.id ?: "", currentState.pageSize.toString(), pageNum.toString()
            )
            _uiState.update { it.copy(isLoading = true) }

            try {
                val map = req.toQueryMap()
                val response = apiCollege.getMajorRankList(map)
                if (response.isSuccess) {
                    val newList = response.result ?: emptyList()
                    // A load-more appends to the snapshot list. Any other load replaces the list
                    // with the new page.
                    val updatedList = if (isLoadMore) currentState.rankList + newList else newList

                    _uiState.update {
                        it.copy(
                            rankList = updatedList,
                            isLoading = false,
                            hasMore = newList.size >= currentState.pageSize,
                            pageNum = pageNum
                        )
                    }

                    // 缓存第一页结果
                    if (pageNum == 1) {
                        cacheRankList(updatedList)
                    }
                } else {
                    _uiState.update { it.copy(isLoading = false) }
                }
            } catch (e: Exception) {
                // Rethrowing lets cancellation from `cancelRankListLoad` end the coroutine instead
                // of being logged as a failure.
                if (e is CancellationException) throw e
                Timber.e(e, "loadRankList failed")
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    fun refresh() {
        loadRankList(isRefresh = true)
    }

    fun loadMore() {
        val currentState = _uiState.value
        // The guard blocks overlapping page requests and requests past the last page.
        if (!currentState.isLoading && currentState.hasMore) {
            loadRankList(isLoadMore = true)
        }
    }

    /**
     * 直接设置专业排名列表，跳过下拉框联动，同时记录已搜索到的专业
     */
    fun setSelectedMajor(major: MajorRankItem) {
        // Cancelling first keeps a running fourth-level request from overwriting the single
        // searched item.
        cancelRankListLoad()
        _uiState.update {
            it.copy(
                rankList = listOf(major),
                isLoading = false,
                hasMore = false, // 搜索模式不支持分页
                pageNum = 1,
                selectedSearchMajor = major // 记录搜索到的专业，取消时清空
            )
        }
    }

    /**
     * 清除搜索专业，恢复下拉筛选模式，并重新加载
     */
    fun clearSelectedMajor() {
        // `hasMore` is set back to true so paging can resume. The reload still skips if no year or
        // fourth level is chosen.
        _uiState.update {
            it.copy(
                selectedSearchMajor = null,
                rankList = emptyList(),
                hasMore = true,
                pageNum = 1
            )
        }
        loadRankList(isRefresh = true)
    }

    /**
     * 更新可用年份列表
     */
    private fun updateAvailableYears() {
        // Nothing changes until a filter has been set, so years stay empty before then.
        val filter = _uiState.value.majorFilter ?: run {
            Timber.d("updateAvailableYears: majorFilter is null, return")
            return
        }
        // 年份按降序排列
        val years = filter.yearList?.sortedDescending() ?: emptyList()

        // 若当前选择的年份在新列表里则保留，否则默认选最新年份
        val currentYear = _uiState.value.selectedYear
        // For example, `yearList` [2022, 2024, 2023] sorts to [2024, 2023, 2022]. A current 2023
        // is kept, a current 2021 becomes 2024, and an empty list gives null, which makes
        // `loadRankList` skip.
        val defaultYear = if (currentYear != null && years.contains(currentYear)) {
            currentYear
        } else {
            years.firstOrNull()
        }

        _uiState.update {
            it.copy(
                selectedYear = defaultYear,
                availableYears = years
            )
        }
    }

    /**
     * 缓存当前选择到 DataStore
     */
    private fun cacheSelection() {
        // Stores ids for all four levels plus the fourth-level name as JSON.
        // `restoreSpecialFilterState` reads these ids back on a later launch.
        viewModelScope.launch {
            val state = _uiState.value.specialFilterState
            val cached = CachedSpecialSelection(
                level0Id = state.selectedLevel0?.id,
                level1Id = state.selectedLevel1?.id,
                level2Id = state.selectedLevel2?.id,
                level3Id = state.selectedLevel3?.id,
                level3Name = state.selectedLevel3?.name
            )
            // Every entry from this class is stored under `HTTP_CACHE` and told apart by its
            // `append` suffix.
            dataStoreRepository.save(
                key = AppPrefs.HTTP_CACHE,
                value = GsonUtils.toJson(cached),
                append = CACHE_KEY_SPECIAL_SELECTION
            )
        }
    }

    /**
     * 从 DataStore 加载缓存的专业选择
     */
    private suspend fun loadCachedSelection(): CachedSpecialSelection? {
        val jsonStr = dataStoreRepository.getValue(
            key = AppPrefs.HTTP_CACHE,
            append = CACHE_KEY_SPECIAL_SELECTION
        )
        // A null result is treated by `loadSpecialList` as a first visit.
        return GsonUtils.fromJson(jsonStr, CachedSpecialSelection::class.java)
    }

    /**
     * 缓存排名列表
     */
    private fun cacheRankList(rankList: List<MajorRankItem>) {
        viewModelScope.launch {
            val currentState = _uiState.value
            val year = currentState.selectedYear
            val specialId = currentState.specialFilterState.selectedLevel3?.id
            // For example, year 2024 and special id "123" give "professional_rank_list_2024_123".
            // The year and id are read when this coroutine runs, not when the list was fetched.
            val cacheKey = "${CACHE_KEY_RANK_LIST}_${year}_${specialId}"
            dataStoreRepository.save(
                key = AppPrefs.HTTP_CACHE,
                value = GsonUtils.toJson(rankList),
                append = cacheKey
            )
        }
    }

    /**
     * 加载缓存的排名列表
     */
    private fun loadCachedRankList() {
        viewModelScope.launch {
            val currentState = _uiState.value
            val year = currentState.selectedYear
            val specialId = currentState.specialFilterState.selectedLevel3?.id
            val cacheKey = "${CACHE_KEY_RANK_LIST}_${year}_${specialId}"
            val jsonStr = dataStoreRepository.getValue(
                key = AppPrefs.HTTP_CACHE,
                append = cacheKey
            )
            // The JSON is parsed as an array, since `Class` cannot carry a `List` element type,
            // and then turned into a list.
            val cachedList = GsonUtils.fromJson(jsonStr, Array<MajorRankItem>::class.java)?.toList()
            // With no cached page, the state is left as it was.
            if (cachedList != null) {
                _uiState.update {
                    it.copy(
                        rankList = cachedList,
                        isLoading = false,
                        hasMore = cachedList.size >= it.pageSize,
                        pageNum = 1
                    )
                }
            }
        }
    }

    /**
     * Suffixes that keep this page's entries apart from others stored under the same DataStore
     * key.
     */
    companion object {
        private const val CACHE_KEY_SPECIAL_SELECTION = "professional_rank_special_selection"
        private const val CACHE_KEY_RANK_LIST = "professional_rank_list"
    }

}
