/*
 * Drives a guided preference-setup screen by gathering user info, a batch list, school-type
 * filters, major lists for three batch tabs, a career catalogue, preference config and any
 * existing saved preference into one PreferenceGuideUiState exposed as a StateFlow. Each loader is
 * started from init in its own viewModelScope coroutine and writes only its own fields through
 * _uiState.update, so they may finish in any order. User actions such as searches, toggles and
 * batch selection also produce state copies, and the two searches are debounced by 300 ms through
 * cancellable jobs. Saving picks update or add from what checkMemberPreference last recorded, then
 * re-queries and raises saveSuccess until resetSaveSuccess clears it.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.UserInfoCloud
import com.mj.data.college.model.req.GetDictDataReq
import com.mj.data.college.model.req.GetSpecialListReq
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.req.SpecialSearchReq
import com.mj.data.college.model.result.JobItem
import com.mj.data.college.model.result.MemberPreferenceResult
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.JobRepository
import com.mj.data.college.repository.PreferenceRepository
import com.mj.data.college.repository.SpecialRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.constants.AppPrefs
import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.UserPreferenceData
import com.obvolia.gaokao.model.toMemberPreferenceReq
import com.obvolia.gaokao.model.toUserInfo

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * Hilt-injected; the repository results are consumed as LoadingState flows, except in fetchData,
 * where the two user-info reads hand back their value directly.
 */
@HiltViewModel
class PreferenceGuideViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val aspirationRepository: AspirationRepository,
    private val specialRepository: SpecialRepository,
    private val preferenceRepository: PreferenceRepository,
    private val jobRepository: JobRepository,
    private val dataStoreRepository: DataStoreRepository
) : ViewModel() {

    /**
     * Every change goes through update, which applies the lambda to the latest value, so
     * concurrent loaders writing different fields do not overwrite each other's results.
     */
    private val _uiState = MutableStateFlow(PreferenceGuideUiState())
    val uiState: StateFlow<PreferenceGuideUiState> = _uiState.asStateFlow()

    /**
     * Holds the pending debounced career search so a newer keystroke or a cleared box can cancel
     * it; null until the first non-empty input.
     */
    private var careerSearchJob: Job? = null
    private var specialSearchJob: Job? = null

    /**
     * Each call below launches its own coroutine and returns at once, so the order here sets only
     * start order; none of them waits for another's result.
     */
    init {
        fetchData()
        getSchoolFilterLists()
        initMajorData()
        fetchMemberPreferenceConfig()
        fetchCareerList()
        checkMemberPreference()
        // 读取本地保存的选中批次
        loadSelectedBatchFromLocal()
    }

    /**
     * Collects the DataStore flow for the life of viewModelScope, so each later write from
     * updateSelectedBatch is re-emitted and re-applied here. Null or empty values are skipped:
     * after clearSelectedBatch writes "", state keeps the "" it already set instead of being
     * overwritten.
     */
    private fun loadSelectedBatchFromLocal() {
        viewModelScope.launch {
            dataStoreRepository.getFlow(AppPrefs.PREFERENCE_GUIDE_SELECTED_BATCH)
                .collect { savedBatch ->
                    if (!savedBatch.isNullOrEmpty()) {
                        _uiState.update { it.copy(selectedBatch = savedBatch) }
                        Timber.d("loadSelectedBatchFromLocal: loaded batch=$savedBatch")
                    }
                }
        }
    }

    /**
     * Turns the query result into hasPreference and preferenceId, which saveUserPreference reads
     * to choose between update and add. An error is recorded the same way as no preference, so the
     * next save goes through addMemberPreference; Loading and Initial leave both fields untouched.
     */
    private fun checkMemberPreference() {
        viewModelScope.launch {
            Timber.d("checkMemberPreference: START querying member preference")
            preferenceRepository.queryMemberPreference().collect { result ->
                when (result) {
                    is LoadingState.Success -> {
                        Timber.d(
                            "checkMemberPreference: queryMemberPreference Success, " +
                            "data=${result.data}"
                        )
                        val pref: MemberPreferenceResult? = result.data
                        if (pref != null) {
                            Timber.d(
                                "Member preference found: id=${pref.id}, " +
                                "batchName='${pref.batchName}'"
                            )
                            _uiState.update { it.copy(hasPreference = true, preferenceId = pref.id) }
                        } else {
                            Timber.d("No member preference found")
                            _uiState.update { it.copy(hasPreference = false, preferenceId = null) }
                        }
                    }

                    is LoadingState.Loading -> {
                        Timber.d("checkMemberPreference: Loading member preference")
                    }

                    LoadingState.Initial -> {}

                    is LoadingState.Error -> {
                        Timber.w("Check member preference failed: ${result.message}")
                        _uiState.update { it.copy(hasPreference = false, preferenceId = null) }
                    }
                }
            }
        }
    }

    /**
     * Only a Success replaces memberPreferenceConfig; on error the existing value in state stays
     * as it was.
     */
    private fun fetchMemberPreferenceConfig() {
        viewModelScope.launch {
            preferenceRepository.getMemberPreferenceConfig().collect { result ->
                when (result) {
                    is LoadingState.Success -> {
                        val config = result.data
                        Timber.d("Member preference config loaded: $config")
                        _uiState.update { it.copy(memberPreferenceConfig = config) }
                    }

                    is LoadingState.Error -> {
                        Timber.w("获取偏好配置失败: ${result.message}")
                    }

                    is LoadingState.Loading -> {
                        // Config 加载中
                    }

                    LoadingState.Initial -> {}
                }
            }
        }
    }

    /**
     * Reads the current state snapshot, so the add-or-update choice depends on whatever
     * checkMemberPreference has written by the time this runs.
     */
    fun saveUserPreference(data: UserPreferenceData) {
        viewModelScope.launch {
            // The id is sent only when hasPreference is true; with hasPreference false and a
            // leftover preferenceId of 12, the request still carries null.
            val currentId = if (_uiState.value.hasPreference) {
                _uiState.value.preferenceId
            } else {
                null
            }

            val req = data.toMemberPreferenceReq(currentId)
            Timber.d("saveUserPreference: START, hasPreference=${_uiState.value.hasPreference}, preferenceId=${_uiState.value.preferenceId}, batchName=${data.selectedBatch}")

            Timber.d("saveUserPreference: Request id=${req.id}, batchName=${req.batchName}")

            // Tested on the same flag as currentId, so an update always carries the known id and
            // an add always carries null.
            val flow = if (_uiState.value.hasPreference) {
                Timber.d("saveUserPreference: Calling updateMemberPreference")
                preferenceRepository.updateMemberPreference(req)
            } else {
                Timber.d("saveUserPreference: Calling addMemberPreference")
                preferenceRepository.addMemberPreference(req)
            }

            // Only Success changes state; Error and Loading just log, so the screen sees no
            // saveSuccess change on failure.
            flow.collect { result ->
                Timber.d("saveUserPreference: collect result=$result")
                when (result) {
                    is LoadingState.Success -> {
                        Timber.d("saveUserPreference: Success! message=${result.data}, setting saveSuccess=true")
                        // Re-querying after an add flips hasPreference to true and records the new
                        // id, so a second save in the same session becomes an update instead of
                        // another add.
                        checkMemberPreference()
                        // saveSuccess stays true until resetSaveSuccess is called.
                        // The AI report guide follows the save only while HAS_SHOWN_AI_REPORT_GUIDE is still false.
                        val showGuide = !dataStoreRepository.getValue(AppPrefs.HAS_SHOWN_AI_REPORT_GUIDE)
                        _uiState.update { it.copy(saveSuccess = true, shouldShowAiReportGuide = showGuide) }
                        Timber.d("saveUserPreference: After update, saveSuccess=${_uiState.value.saveSuccess}")
                    }

                    is LoadingState.Error -> {
                        Timber.w("saveUserPreference: Failed! message=${result.message}")
                    }

                    is LoadingState.Loading -> {
                        Timber.d("saveUserPreference: Loading")
                    }

                    LoadingState.Initial -> {}
                }
            }
        }
    }

    /**
     * jobList is read as category, then subcategory, then a list of jobs; a null map becomes
     * empty, so searches and lookups simply match nothing. Non-success results are ignored.
     */
    private fun fetchCareerList() {
        viewModelScope.launch {
            jobRepository.getJobList().collect { result ->
                if (result is LoadingState.Success) {
                    val jobDataMap = result.data.jobList ?: emptyMap()
                    _uiState.update { state ->
                        state.copy(jobData = jobDataMap)
                    }
                }
            }
        }
    }

    /**
     * The text is stored at once so the field follows typing, while filtering waits 300 ms. Typing
     * "a" then "ab" within that time cancels the first job during its delay, so only "ab" is
     * filtered. Matching is local over jobData, so results stay empty until fetchCareerList has
     * filled it.
     */
    fun onCareerSearchValueChange(value: String) {
        _uiState.update { it.copy(careerSearchValue = value) }
        if (value.isNotEmpty()) {
            careerSearchJob?.cancel()
            careerSearchJob = viewModelScope.launch {
                delay(300) // 防抖
                // The loading flag is raised only after the delay, so nothing shows as loading
                // while the user is still typing.
                _uiState.update { it.copy(careerSearchIsLoading = true) }

                // 在全部职业中按名称模糊匹配
                val filtered = _uiState.value.jobData.values
                    .flatMap { it.values.flatten() }
                    .filter { job ->
                        job.name?.contains(value, ignoreCase = true) == true
                    }

                _uiState.update {
                    it.copy(
                        careerSearchIsLoading = false,
                        careerSearchResultList = filtered
                    )
                }
            }
        } else {
            careerSearchJob?.cancel()
            _uiState.update {
                it.copy(
                    careerSearchIsLoading = false,
                    careerSearchResultList = emptyList()
                )
            }
        }
    }

    /**
     * Picking a top-level category also selects its first subcategory key in the map's iteration
     * order; an unknown or empty category sets selectedLevel2 to null.
     */
    fun onLevel1Select(category: String) {
        val subCategories = _uiState.value.jobData[category]
        val firstSub = subCategories?.keys?.firstOrNull()
        _uiState.update {
            it.copy(
                selectedLevel1 = category,
                selectedLevel2 = firstSub
            )
        }
    }

    fun onLevel2Select(subCategory: String) {
        _uiState.update {
            it.copy(selectedLevel2 = subCategory)
        }
    }

    /**
     * Toggles by id: a job already in the list is removed, otherwise it is added only while fewer
     * than 5 are selected, so a sixth pick is silently ignored.
     */
    fun onCareerJobClick(job: JobItem) {
        _uiState.update { state ->
            val currentList = state.selectedCareerList.toMutableList()
            val existing = currentList.find { it.id == job.id }

            if (existing != null) {
                currentList.remove(existing)
            } else {
                // 最多选择 5 项
                if (currentList.size < 5) {
                    currentList.add(job)
                }
            }
            state.copy(selectedCareerList = currentList)
        }
    }

    fun onClearAllCareers() {
        _uiState.update { it.copy(selectedCareerList = emptyList()) }
    }

    /**
     * Rebuilds the whole career selection from the given set: entries with id "0" are dropped,
     * each remaining id is resolved to the catalogue JobItem, and unknown ids become a JobItem
     * with only id and name. The 5-item cap is not applied here.
     */
    fun updateSelectedCareers(selections: Set<PreferenceSelection>) {
        _uiState.update { state ->
            val flatList = state.jobData.values.flatMap { it.values.flatten() }
            val updatedList = selections
                .filterNot { it.id == "0" }
                .map { selection ->
                    flatList.find { it.id == selection.id } ?: JobItem(
                        id = selection.id,
                        name = selection.name
                    )
                }
            state.copy(selectedCareerList = updatedList)
        }
    }

    /**
     * fetchSpecialList launches its own coroutine, so the three tabs load in parallel and this
     * outer launch ends as soon as they are started.
     */
    private fun initMajorData() {
        viewModelScope.launch {
            fetchSpecialList(0)
            fetchSpecialList(1)
            fetchSpecialList(2)
        }
    }

    /**
     * Results are stored under tabIndex, and the maps are copied before writing so each tab
     * replaces only its own entry and earlier state objects stay unchanged.
     */
    private fun fetchSpecialList(tabIndex: Int) {
        viewModelScope.launch {
            val batchId = getMajorBatchId(tabIndex)
            specialRepository.getSpecialListReq(GetSpecialListReq(batchId))
                .collect { result ->
                    if (result is LoadingState.Success) {
                        val specialList = result.data
                        // Children of the first root item (parentId "0") are the grade2 subjects;
                        // every non-root item is in the full list.
                        val firstParentId = specialList.find { it.parentId == "0" }?.id ?: "1"
                        val centralSubjects = specialList.filter { it.parentId != "0" }
                            .map { SpecialFilter(it.name ?: "", it.code ?: "", it.id ?: "", it.parentId ?: "") }
                        val grade2Subjects = centralSubjects.filter { it.parentId == firstParentId }
                        val allSubjects = centralSubjects

                        _uiState.update { state ->
                            val updatedAllMap = state.allSpecialListMap.toMutableMap()
                            updatedAllMap[tabIndex] = allSubjects

                            val updatedGrade2Map = state.grade2SpecialListMap.toMutableMap()
                            updatedGrade2Map[tabIndex] = grade2Subjects

                            state.copy(
                                allSpecialListMap = updatedAllMap,
                                grade2SpecialListMap = updatedGrade2Map
                            )
                        }
                    }
                }
        }
    }

    /**
     * Maps tab index 0, 1, 2 to ids "1", "3", "2"; any other index gets "1". Both the list load
     * and the search use this, so a tab and its search always send the same id.
     */
    private fun getMajorBatchId(index: Int): String {
        return when (index) {
            0 -> "1"
            1 -> "3"
            2 -> "2"
            else -> "1"
        }
    }

    /**
     * Same debounce and cancel pattern as the career search, but the search is remote and filtered
     * by the current batch tab. An Error clears the loading flag but keeps the previous results.
     */
    fun onSpecialSearchValueChange(value: String) {
        _uiState.update { it.copy(specialSearchValue = value) }
        if (value.isNotEmpty()) {
            specialSearchJob?.cancel()
            specialSearchJob = viewModelScope.launch {
                delay(300)
                _uiState.update { it.copy(specialSearchIsLoading = true) }

                // Read after the delay, when the search actually runs; a tab switch in the
                // meantime cancels this job through onMajorBatchChange.
                val currentBatchIndex = _uiState.value.currentMajorBatchIndex
                specialRepository.specialSearch(
                    SpecialSearchReq(
                        value,
                        getMajorBatchId(currentBatchIndex)
                    )
                ).collect { result ->
                    if (result is LoadingState.Success) {
                        _uiState.update {
                            it.copy(
                                specialSearchIsLoading = false,
                                specialSearchResultList = result.data
                            )
                        }
                    } else if (result is LoadingState.Error) {
                        _uiState.update { it.copy(specialSearchIsLoading = false) }
                    }
                }
            }
        } else {
            specialSearchJob?.cancel()
            _uiState.update {
                it.copy(
                    specialSearchIsLoading = false,
                    specialSearchResultList = emptyList()
                )
            }
        }
    }

    /**
     * Cancels any pending search and clears its text and results while resetting the category
     * index to 0, so results found under one batch are never shown under another.
     */
    fun onMajorBatchChange(newIndex: Int) {
        specialSearchJob?.cancel()
        _uiState.update {
            it.copy(
                currentMajorBatchIndex = newIndex,
                majorSelectedIndex = 0,
                specialSearchValue = "",
                specialSearchResultList = emptyList(),
                specialSearchIsLoading = false
            )
        }
    }

    fun onMajorCategorySelect(newIndex: Int) {
        _uiState.update { it.copy(majorSelectedIndex = newIndex) }
    }

    /**
     * Same toggle rule as careers: remove by id if present, otherwise add only while fewer than 5
     * are selected.
     */
    fun onSpecialFilterClick(filter: SpecialFilter) {
        _uiState.update { state ->
            val currentList = state.selectedSpecialList.toMutableList()
            val existing = currentList.find { it.id == filter.id }

            if (existing != null) {
                currentList.remove(existing)
            } else {
                if (currentList.size < 5) {
                    currentList.add(filter)
                }
            }
            state.copy(selectedSpecialList = currentList)
        }
    }

    fun onClearAllSpecials() {
        _uiState.update { it.copy(selectedSpecialList = emptyList()) }
    }

    /**
     * State changes synchronously and persistence follows asynchronously; the collector in
     * loadSelectedBatchFromLocal then re-emits the same value, which leaves state unchanged.
     */
    fun updateSelectedBatch(batch: String) {
        Timber.d("updateSelectedBatch: batch=$batch, current=${_uiState.value.selectedBatch}")
        _uiState.update { it.copy(selectedBatch = batch) }
        // 保存到本地
        viewModelScope.launch {
            dataStoreRepository.save(AppPrefs.PREFERENCE_GUIDE_SELECTED_BATCH, batch)
        }
    }

    /**
     * 清除选中的批次
     */
    fun clearSelectedBatch() {
        _uiState.update { it.copy(selectedBatch = "") }
        // 清除本地缓存
        viewModelScope.launch {
            dataStoreRepository.save(AppPrefs.PREFERENCE_GUIDE_SELECTED_BATCH, "")
        }
    }

    /**
     * 重置保存成功状态
     */
    fun resetSaveSuccess() {
        Timber.d("resetSaveSuccess: called, current saveSuccess=${_uiState.value.saveSuccess}")
        _uiState.update { it.copy(saveSuccess = false) }
    }

    /**
     * Entries with id "0" are dropped and the result replaces the whole selection without the
     * 5-item cap; order follows the iteration order of the given set.
     */
    fun updateSelectedSpecials(selections: Set<PreferenceSelection>) {
        _uiState.update { state ->
            val updatedList = selections
                .filterNot { it.id == "0" }
                .map { selection ->
                    // 从所有已加载的专业列表中查找匹配的专业
                    val subjects = state.allSpecialListMap.values.flatten()
                    val grade2 = state.grade2SpecialListMap.values.flatten()
                    // The lookup tries allSpecialListMap first, then grade2SpecialListMap. If
                    // neither matches, the fallback keeps only name and id, with empty code and
                    // parentId.
                    subjects.find { it.id == selection.id }
                        ?: grade2.find { it.id == selection.id }
                        ?: SpecialFilter(
                            displayName = selection.name,
                            code = "",
                            id = selection.id,
                            parentId = ""
                        )
                }
            state.copy(selectedSpecialList = updatedList)
        }
    }

    /**
     * isLoading stays true until getMatchIndex2026 emits Success or Error. User info comes from
     * local storage first and is fetched from the server only when none is stored locally.
     */
    private fun fetchData() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            // 首先尝试从本地数据获取
            var cloudUserInfo: UserInfoCloud? = userRepository.getUserInfoFromLocal()

            // 如果本地没有数据，从服务器获取
            if (cloudUserInfo == null) {
                // The return value is not used; the second local read is what picks up the result,
                // and if it is still null the default UserInfo() is used below.
                userRepository.fetchUserInfo() // 这会保存到本地
                cloudUserInfo = userRepository.getUserInfoFromLocal()
            }

            // 转换为 UserInfo 并更新到 UI 状态
            val userInfo = cloudUserInfo?.toUserInfo() ?: UserInfo()
            _uiState.update { it.copy(userInfo = userInfo) }

            // 调用志愿填报特色分数线接口
            val req = MatchIndexReq(batchName = userInfo.batch)
            // The batch list request is keyed by userInfo.batch, so with no stored or fetched user
            // info it uses the default UserInfo's batch.
            aspirationRepository.getMatchIndex2026(req).collect { aspResult ->
                when (aspResult) {
                    is LoadingState.Success -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                batchList = aspResult.data.batchList ?: emptyList()
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        // On error the previous batchList is kept and only errorMsg is set for the
                        // screen to show.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                errorMsg = aspResult.message
                            )
                        }
                    }

                    is LoadingState.Loading -> {}
                    LoadingState.Initial -> {}
                }
            }
        }
    }

    /**
     * Public, so the screen can call it again to reload; distinct drops repeated entries as judged
     * by SchoolTypeFilter's equals.
     */
    fun getSchoolFilterLists() {
        viewModelScope.launch {
            aspirationRepository.getDictDataList(GetDictDataReq("school_type"))
                .collect { result ->
                    if (result is LoadingState.Success) {
                        // Failure leaves the previous filter items in place. Entries missing a key or
                        // value are dropped.
                        _uiState.update {
                            it.copy(
                                schoolTypeFilterList = result.data.mapNotNull { data ->
                                    if (data.key != null && data.value != null) SchoolTypeFilter(data.value!!, data.key!!) else null
                                }.distinct()
                            )
                        }
                    }
                }
        }
    }
}
