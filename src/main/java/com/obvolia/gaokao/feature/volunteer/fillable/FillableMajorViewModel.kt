/*
 * Backs the page where the user picks majors for one school or one of its major groups, publishing
 * everything the screen shows through the pageData snapshot. loadFillableMajors stores the
 * caller's school, groups, saved IDs and aspiration ID in fields, then either publishes the
 * school's own lists or hands off to loadGroupMajorData. loadGroupMajorData serves a group from
 * groupDataCache or fetches and caches it, and selectGroup reuses those fields to switch groups
 * later. Recommended majors are kept unsorted in originalRecommendedMajors so sortMajors can
 * re-sort from scratch. saveVolunteerToServer flattens every school's selected specials into one
 * request and reports through saveState and saveResult.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.MatchSchoolDocReq
import com.mj.data.college.model.req.SaveVolunteer2026Req
import com.mj.data.college.model.req.SaveVolunteer2026SpecialItem
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.OtherGroupItem
import com.mj.data.college.model.result.SchoolSpecialItem
import com.mj.data.college.repository.AspirationRepository
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * /填报志愿/选择院校/填报专业页面 ViewModel
 */
class FillableMajorViewModel @Inject constructor(
    private val aspirationRepository: AspirationRepository,
    private val loadingDialogState: LoadingDialogState
) : ViewModel() {

    /**
     * Every mutator reads the current value and writes a whole new FillableMajorPageData or a copy
     * of it, so the screen always gets one consistent snapshot rather than partial updates.
     */
    private val _pageData = MutableStateFlow(FillableMajorPageData())
    val pageData: StateFlow<FillableMajorPageData> = _pageData.asStateFlow()

    /**
     * Set to true at the start of every load and back to false in each finishing branch, alongside
     * the loading dialog's dismiss.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** 当前传入的学校数据 */
    private var currentSchoolData: MatchSchoolItem? = null

    /** 当前所有分组列表 */
    private var otherGroups: List<OtherGroupItem> = emptyList()

    /** 所有分组中已选专业 ID 列表（格式：docId_specialNum_majorDocId），用于恢复各组的初始选中状态 */
    private var allSchoolSelectedVolunteerIds: List<String> = emptyList()

    /** 当前志愿表 ID，切换分组时沿用 */
    private var currentAspirationId: String = ""

    /** 当前显示的组对应的学校数据 */
    private val _currentGroupSchoolData = MutableStateFlow<MatchSchoolItem?>(null)
    /**
     * Set before pageData on each successful load, and becomes null when a fetch succeeds with a
     * null body.
     */
    val currentGroupSchoolData: StateFlow<MatchSchoolItem?> = _currentGroupSchoolData.asStateFlow()

    /** 组数据缓存：key=docId, value=组数据 */
    private val groupDataCache = mutableMapOf<String, MatchSchoolItem>()

    /** 原始推荐专业列表（从初始加载或组切换时保存，用于排序功能） */
    private var originalRecommendedMajors: List<SchoolSpecialItem> = emptyList()

    /**
     * 加载可填专业数据
     *
     * @param schoolData 学校数据
     * @param allSchoolVolunteerIds 所有收藏学校已选的招生专业 ID 列表
     * @param initialSelectedMajorIds 当前专业组内已选的专业 ID 列表
     */
    fun loadFillableMajors(
        schoolData: MatchSchoolItem,
        allSchoolVolunteerIds: List<String> = emptyList(),
        initialSelectedMajorIds: List<String> = emptyList(),
        mode: Int = 1,
        aspirationId: String = "",
    ) {
        // 保存当前选中的组代号（如果有的话），切换学校后来保持组的选择
        val currentGroupCode = _pageData.value.currentGroupCode

        // These fields are written before the coroutine starts, so selectGroup can use them even
        // while the first load is still running.
        currentSchoolData = schoolData
        otherGroups = schoolData.otherGroups ?: emptyList()
        allSchoolSelectedVolunteerIds = allSchoolVolunteerIds
        currentAspirationId = aspirationId

        // The isMajorGroup flag chooses the path, not whether otherGroups is empty; a flagged
        // school with no groups falls back to its own docId and specialNum below.
        val hasOtherGroups = schoolData.isMajorGroup

        viewModelScope.launch {
            loadingDialogState.show()
            _isLoading.value = true

            if (hasOtherGroups) {
                // 有分组：优先选择之前选中的组，如果没有则使用第一个组
                val targetGroup = otherGroups.find { it.specialNum == currentGroupCode }
                    ?: otherGroups.firstOrNull()

                // 如果没有任何组信息，使用当前学校信息作为默认选项
                val finalSelectedGroup = targetGroup ?: run {
                    val docId = schoolData.docId ?: ""
                    val specialNum = schoolData.specialNum ?: ""
                    // If either value is blank, no page data is published: loading is cleared and
                    // the coroutine ends, so the screen keeps whatever pageData it had.
                    if (docId.isNotEmpty() && specialNum.isNotEmpty()) {
                        OtherGroupItem(docId = docId, specialNum = specialNum)
                    } else {
                        _isLoading.value = false
                        loadingDialogState.dismiss()
                        return@launch
                    }
                }

                // 根据选中组的 docId 和 specialNum 筛选该组选中的专业ID
                val targetGroupSelectedIds = allSchoolVolunteerIds.filter { volunteerId ->
                    val parts = volunteerId.split("_")
                    // Keeps only IDs of the form docId_specialNum_majorDocId that belong to this
                    // group: with group A1/05, "A1_05_M9" yields "M9", while "A1_06_M9" and
                    // "A1_05" are dropped.
                    parts.size >= 3 && parts[0] == finalSelectedGroup.docId && parts[1] == finalSelectedGroup.specialNum
                }.map { volunteerId ->
                    val parts = volunteerId.split("_")
                    // Only the third segment is taken, so "A1_05_M9_x" still yields "M9", and an
                    // empty third segment such as "A1_05_" is removed by the following filter.
                    parts[2]
                }.filter { it.isNotEmpty() }

                // On this path the selection comes only from allSchoolVolunteerIds, and
                // initialSelectedMajorIds is not passed on; loadGroupMajorData is responsible for
                // dismissing the dialog shown above.
                loadGroupMajorData(
                    selectedGroup = finalSelectedGroup,
                    groupList = otherGroups,
                    initialSelectedMajorIds = targetGroupSelectedIds,
                    mode = mode,
                    aspirationId = aspirationId
                )
            } else {
                // 没有分组：直接使用传入的数据，避免重复调用接口
                _currentGroupSchoolData.value = schoolData
                // Without groups no request is made; the lists already carried by schoolData are
                // shown as they are.
                val specials = schoolData.specials ?: emptyList()
                originalRecommendedMajors = specials.toList()
                // Rates are parsed by stripping "%" and reading an Int: "85%" gives 85, while
                // "85.5%" or a null rate give 0 and so sort first; sortedBy is stable, so ties
                // keep the fetched order.
                val sortedRecommended = originalRecommendedMajors.sortedBy { it.rate?.replace("%", "")?.toIntOrNull() ?: 0 }
                val notMatch = schoolData.notMatchSpecials ?: emptyList()

                // 创建默认筛选条件
                val defaultFilters = createDefaultFilterConditions()

                // currentSortType "rate" matches the key sortMajors uses, so the screen's sort
                // indicator starts in step with this ordering.
                _pageData.value = FillableMajorPageData(
                    currentGroupCode = schoolData.specialNum ?: "",
                    groupList = emptyList(),
                    schoolData = schoolData,
                    recommendedMajors = sortedRecommended,
                    notRecommendedMajors = notMatch,
                    filterConditions = defaultFilters,
                    selectedMajorIds = initialSelectedMajorIds,
                    currentSortType = "rate" // 默认按转档率排序
                )
                _isLoading.value = false
                loadingDialogState.dismiss()
            }
        }
    }

    /**
     * 加载分组专业数据
     */
    private suspend fun loadGroupMajorData(
        selectedGroup: OtherGroupItem,
        groupList: List<OtherGroupItem>,
        initialSelectedMajorIds: List<String>,
        mode: Int = 1,
        aspirationId: String = ""
    ) {
        // A blank docId is never looked up or stored in the cache, so such a group is fetched
        // again on every selection.
        val docId = selectedGroup.docId ?: ""

        // 检查缓存：如果该组数据已缓存，直接使用
        if (docId.isNotEmpty() && groupDataCache.containsKey(docId)) {
            Timber.i("loadGroupMajorData: 从缓存获取数据，docId=$docId")
            // containsKey is checked first and the map only ever receives non-null results, so
            // this lookup finds an entry.
            val cachedSchoolData = groupDataCache[docId]!!

            // 更新当前组的学校数据
            _currentGroupSchoolData.value = cachedSchoolData

            // 保存原始推荐专业列表（用于排序）
            val specials = cachedSchoolData.specials ?: emptyList()
            originalRecommendedMajors = specials.toList()

            // 按转档率对推荐专业进行排序
            val sortedRecommended = originalRecommendedMajors.sortedBy { it.rate?.replace("%", "")?.toIntOrNull() ?: 0 }

            // 更新页面数据
            _pageData.value = FillableMajorPageData(
                currentGroupCode = selectedGroup.specialNum ?: "",
                groupList = groupList,
                schoolData = cachedSchoolData,
                recommendedMajors = sortedRecommended,
                notRecommendedMajors = cachedSchoolData.notMatchSpecials ?: emptyList(),
                filterConditions = createDefaultFilterConditions(),
                selectedMajorIds = initialSelectedMajorIds,
                currentSortType = "rate" // 默认按转档率排序
            )

            // A cache hit must still clear the flag and dismiss the dialog that the caller showed
            // before calling in.
            _isLoading.value = false
            loadingDialogState.dismiss()
            return
        }

        // 缓存未命中，调用接口获取数据
        val req = MatchSchoolDocReq(
            docId = selectedGroup.docId,
            aspirationId = aspirationId,
        )

        // Held separately so the Success branch caches under the docId this request was made for.
        val cacheKey = docId // 保存缓存key，用于稍后缓存

        // collect suspends this coroutine until the repository flow completes, handling each state
        // it emits in turn.
        aspirationRepository.getMatchSchoolDoc2026(req).collect { state ->
            when (state) {
                is LoadingState.Loading -> {
                    _isLoading.value = true
                }
                is LoadingState.Success -> {
                    val result = state.data
                    Timber.i("loadGroupMajorData: result=$result")
                    Timber.i("loadGroupMajorData: result.specials=${result?.specials}")

                    // 缓存数据
                    if (cacheKey.isNotEmpty() && result != null) {
                        // A null result is not cached, so selecting that group again triggers a
                        // new request.
                        groupDataCache[cacheKey] = result
                        Timber.i("loadGroupMajorData: 数据已缓存，docId=$cacheKey")
                    }

                    // 更新当前组的学校数据
                    _currentGroupSchoolData.value = result

                    // 保存原始推荐专业列表（用于排序）
                    val specials = result?.specials ?: emptyList()
                    originalRecommendedMajors = specials.toList()

                    // 按转档率对推荐专业进行排序
                    val sortedRecommended = originalRecommendedMajors.sortedBy { it.rate?.replace("%", "")?.toIntOrNull() ?: 0 }

                    // 更新专业组号
                    val newSpecialNum = selectedGroup.specialNum ?: ""
                    val newPageData = FillableMajorPageData(
                        currentGroupCode = newSpecialNum,
                        groupList = groupList,
                        schoolData = result,
                        recommendedMajors = sortedRecommended,
                        notRecommendedMajors = result?.notMatchSpecials ?: emptyList(),
                        filterConditions = createDefaultFilterConditions(),
                        selectedMajorIds = initialSelectedMajorIds, // 使用传入的选中ID（招生专业ID格式）
                        currentSortType = "rate" // 默认按转档率排序
                    )
                    Timber.i("loadGroupMajorData: pageData.recommendedMajors.size=${newPageData.recommendedMajors.size}")
                    _pageData.value = newPageData

                    _isLoading.value = false
                    loadingDialogState.dismiss()
                }
                is LoadingState.Error -> {
                    // On error pageData is left unchanged, so the previous group's lists and
                    // currentGroupCode stay on screen.
                    _isLoading.value = false
                    loadingDialogState.dismiss()
                    Timber.e("loadGroupMajorData: error=${state.message}")
                }
                is LoadingState.Initial -> {
                    // 初始状态：不进行任何处理
                }
            }
        }
    }

    /**
     * 选择指定组
     * 直接根据传入的 groupItem 的 docId 和 specialNum 筛选已选专业 ID
     */
    fun selectGroup(groupItem: OtherGroupItem) {
        // Requires loadFillableMajors to have run first, since the saved volunteer IDs and
        // aspiration ID come from it.
        if (currentSchoolData == null) {
            Timber.w("selectGroup: currentSchoolData is null")
            return
        }

        // 根据选中组的 docId 和 specialNum 筛选该组已选的专业ID
        // 格式：docId_specialNum_majorDocId
        Timber.i("selectGroup: allSchoolSelectedVolunteerIds=$allSchoolSelectedVolunteerIds")
        // Parses the saved IDs the same way as loadFillableMajors: segment 0 must equal the
        // group's docId, segment 1 its specialNum, and segment 2 is kept.
        val targetGroupSelectedIds = allSchoolSelectedVolunteerIds.filter { volunteerId ->
            val parts = volunteerId.split("_")
            val matches = parts.size >= 3 && parts[0] == groupItem.docId && parts[1] == groupItem.specialNum
            Timber.d("selectGroup: checking volunteerId=$volunteerId, parts=$parts, match=$matches")
            matches
        }.map { volunteerId ->
            val parts = volunteerId.split("_")
            parts[2]
        }.filter { it.isNotEmpty() }

        Timber.i("selectGroup: targetGroupSelectedIds=$targetGroupSelectedIds")

        viewModelScope.launch {
            loadingDialogState.show("加载中...")
            _isLoading.value = true

            // 使用保存的原始 groupList 加载
            val originalGroupList = _pageData.value.groupList
            // The group list comes from the current pageData rather than otherGroups, so it is the
            // list the last successful load published; mode is left at its default.
            loadGroupMajorData(
                selectedGroup = groupItem,
                groupList = originalGroupList,
                initialSelectedMajorIds = targetGroupSelectedIds,
                aspirationId = currentAspirationId
            )
        }
    }

    /**
     * 切换专业选择状态
     */
    fun toggleMajorSelection(majorId: String) {
        // A copied list is written back so the StateFlow receives a new value with different
        // contents; remove drops only the first occurrence of the ID.
        val currentSelected = _pageData.value.selectedMajorIds.toMutableList()
        if (majorId in currentSelected) {
            currentSelected.remove(majorId)
        } else {
            currentSelected.add(majorId)
        }
        _pageData.value = _pageData.value.copy(selectedMajorIds = currentSelected)
    }

    /**
     * 切换专业选择状态并同步到ViewModel
     * @return 更新后的选中ID列表
     */
    fun toggleMajorSelectionAndReturn(majorId: String): List<String> {
        // Same toggle as toggleMajorSelection, but also returns the new list so the caller gets
        // the result without reading pageData.
        val currentSelected = _pageData.value.selectedMajorIds.toMutableList()
        if (majorId in currentSelected) {
            currentSelected.remove(majorId)
        } else {
            currentSelected.add(majorId)
        }
        val updated = currentSelected.toList()
        // 更新 pageData 以保持一致性
        _pageData.value = _pageData.value.copy(selectedMajorIds = updated)
        return updated
    }

    /**
     * 重置筛选条件
     */
    fun resetFilters() {
        // Keeps each condition but marks it inactive, and clears the selected majors in the same
        // update.
        val resetFilters = _pageData.value.filterConditions.map { condition ->
            condition.copy(isActive = false)
        }
        _pageData.value = _pageData.value.copy(
            filterConditions = resetFilters,
            selectedMajorIds = emptyList() // 重置筛选后清除选中的专业
        )
    }
    fun saveToVolunteerTable() {
    }

    /**
     * 更新筛选条件
     */
    fun updateFilterCondition(condition: FilterCondition) {
        val currentFilters = _pageData.value.filterConditions.toMutableList()
        // Conditions are matched by type, so there is at most one per type: an existing one is
        // replaced in place and a new type is appended.
        val index = currentFilters.indexOfFirst { it.type == condition.type }

        if (index >= 0) {
            currentFilters[index] = condition
        } else {
            currentFilters.add(condition)
        }

        _pageData.value = _pageData.value.copy(filterConditions = currentFilters)
    }

    // 保存志愿的状态
    private val _saveState = MutableStateFlow<LoadingState<Unit>>(LoadingState.Initial)
    /**
     * Holds the last save outcome until resetSaveState puts it back to Initial.
     */
    val saveState: StateFlow<LoadingState<Unit>> = _saveState.asStateFlow()

    // 保存结果通知
    private val _saveResult = MutableSharedFlow<Result<Unit>>()
    /**
     * A MutableSharedFlow with no replay or buffer: emit waits for current collectors, and a
     * result emitted while nothing collects is lost.
     */
    val saveResult: SharedFlow<Result<Unit>> = _saveResult.asSharedFlow()

    /**
     * 保存志愿到服务器
     * @param aspirationId 志愿表ID
     * @param name 志愿表名称
     * @param schools 所有学校列表（包含所有志愿信息）
     */
    fun saveVolunteerToServer(
        aspirationId: String,
        name: String,
        schools: List<MatchSchoolItem>
    ) {
        viewModelScope.launch {
            loadingDialogState.show("保存中...")
            _saveState.value = LoadingState.Loading

            // 构建SaveVolunteer2026Req
            val volunteerList = schools.flatMap { school ->
                val adjustment = school.acceptAdjustment ?: 1
                // Schools with null selectedSpecials add nothing; items follow school order, then
                // special order within each school.
                school.selectedSpecials?.map { major ->
                    SaveVolunteer2026SpecialItem(
                        specialId = major.id ?: "",
                        acceptAdjustment = adjustment
                    )
                } ?: emptyList()
            }

            val request = SaveVolunteer2026Req(
                aspirationId = aspirationId,
                name = name,
                specialIds = volunteerList
            )

            // saveState is already Loading before collecting, so the Loading branch has nothing to
            // add.
            aspirationRepository.saveAspiration2026(request).collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        // 已经在外层设置
                    }
                    is LoadingState.Success -> {
                        // saveState is set before the dismiss and the emit, so a collector
                        // reacting to saveResult already sees Success.
                        _saveState.value = LoadingState.Success(Unit)
                        loadingDialogState.dismiss()
                        // 通知 UI 层保存结果
                        _saveResult.emit(Result.success(Unit))
                    }
                    is LoadingState.Error -> {
                        _saveState.value = LoadingState.Error(state.message)
                        loadingDialogState.dismiss()
                        _saveResult.emit(Result.failure(Exception(state.message)))
                    }
                    is LoadingState.Initial -> {
                        // 初始状态：不进行任何处理
                    }
                }
            }
        }
    }

    /**
     * 重置保存状态
     */
    fun resetSaveState() {
        // Puts saveState back to Initial; resetPageData does not touch it.
        _saveState.value = LoadingState.Initial
    }

    /**
     * 重置页面数据（用于切换学校时清除旧数据）
     */
    fun resetPageData() {
        // Clears all per-school state, including the group cache, but leaves currentAspirationId
        // in place.
        _pageData.value = FillableMajorPageData()
        _currentGroupSchoolData.value = null
        currentSchoolData = null
        otherGroups = emptyList()
        allSchoolSelectedVolunteerIds = emptyList()
        groupDataCache.clear() // 清空组数据缓存
        // Emptied so that a sortMajors call after a reset publishes an empty list.
        originalRecommendedMajors = emptyList() // 清空原始推荐专业列表
        // _saveState 由 resetSaveState() 单独管理
    }

    /**
     * 排序专业列表
     * @param sortType 排序类型：rate=转档率（默认升序）, score=专业分（降序）, enrollmentNum=计划招生人数（降序）
     */
    fun sortMajors(sortType: String) {
        // Sorting always starts from originalRecommendedMajors rather than the list on screen, so
        // an unknown sortType restores the fetched order.
        val currentPageData = _pageData.value

        // 使用原始专业列表进行排序
        val sortedRecommended = when (sortType) {
            "rate" -> originalRecommendedMajors.sortedBy {
                // Same rate parsing as the load paths: values that don't parse as an integer after
                // "%" is removed count as 0.
                it.rate?.replace("%", "")?.toIntOrNull() ?: 0
            } // 转档率：升序

            "score" -> originalRecommendedMajors.sortedByDescending {
                // A null score counts as 0.
                it.score ?: 0
            } // 专业分：降序

            "enrollmentNum" -> originalRecommendedMajors.sortedByDescending {
                // enrollmentNum is text, so values that don't parse as an integer count as 0.
                it.enrollmentNum?.toIntOrNull() ?: 0
            } // 计划招生人数：降序

            else -> originalRecommendedMajors // 默认：使用原始顺序
        }

        // 更新页面数据
        _pageData.value = currentPageData.copy(
            recommendedMajors = sortedRecommended,
            currentSortType = sortType
        )
        // Logs the resulting order with each major's three sort keys, to check how a sort came
        // out.
        Timber.i("sortMajors: sortType=$sortType, recommended=${sortedRecommended.map { "${it.spName}(rate=${it.rate}, score=${it.score}, num=${it.enrollmentNum})" }}")
    }

    private fun createDefaultFilterConditions(): List<FilterCondition> {
        // Builds one inactive condition with an empty value for each label, in the order
        // getAllLabels returns them; each label is turned back into the first FilterType constant
        // whose label equals it.
        return FilterType.getAllLabels().map { label ->
            FilterCondition(
                FilterType.values().first { it.label == label }, // 将String转换回FilterType
                "",
                false
            )
        }
    }
}
