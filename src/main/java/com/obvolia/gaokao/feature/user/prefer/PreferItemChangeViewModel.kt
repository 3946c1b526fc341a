/*
 * Holds the state of a screen for editing the user's preferences: a stored preference JSON, a
 * server preference config, major lists for three tabs, a career tree, school types and a batch
 * list. The init block starts one loader coroutine for each source. Each loader writes its own
 * fields into the single `_uiState` flow. The screen's handlers then change selections and search
 * fields in that same state. Saving sends the edited data to the server first and writes the local
 * copy only after the server succeeds. Career search filters the loaded `jobData` in memory, so it
 * finds nothing until `fetchCareerList` has delivered that data.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetDictDataReq
import com.mj.data.college.model.req.GetSpecialListReq
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.req.SpecialSearchReq
import com.mj.data.college.model.result.JobItem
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

@HiltViewModel
class PreferItemChangeViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
    private val preferenceRepository: PreferenceRepository,
    private val userRepository: UserRepository,
    private val specialRepository: SpecialRepository,
    private val jobRepository: JobRepository,
    private val aspirationRepository: AspirationRepository
) : ViewModel() {

    /**
     * Every write goes through `update`, which applies the lambda atomically against the latest
     * value. This way loaders that finish in any order do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(PreferItemChangeUiState())
    val uiState: StateFlow<PreferItemChangeUiState> = _uiState.asStateFlow()

    /**
     * Holds the pending debounced search, so each new keystroke can cancel the previous one before
     * it runs.
     */
    private var specialSearchJob: Job? = null
    private var careerSearchJob: Job? = null

    /**
     * Each call launches its own coroutine, so the loads run concurrently and their results can
     * arrive in any order.
     */
    init {
        loadCurrentPreference()
        fetchMemberPreferenceConfig()
        initMajorData()
        fetchCareerList()
        getSchoolFilterLists()
        fetchBatchList()
    }

    private fun fetchBatchList() {
        viewModelScope.launch {
            // Refresh the user info from the server when nothing is cached locally
            val memberInfo = userRepository.getUserInfoFromLocal() ?: run {
                userRepository.fetchUserInfo()
                userRepository.getUserInfoFromLocal()
            }
            // If the user info is still missing after the refresh, a default `UserInfo` supplies
            // the batch.
            val userInfo = memberInfo?.toUserInfo() ?: UserInfo()
            // Only `Success` results are used; on an error `batchList` keeps its previous value.
            aspirationRepository.getMatchIndex2026(MatchIndexReq(batchName = userInfo.batch)).collect { result ->
                if (result is LoadingState.Success) {
                    val list = result.data.batchList ?: emptyList()
                    _uiState.update { it.copy(batchList = list) }
                }
            }
        }
    }

    private fun loadCurrentPreference() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // The collection never ends, so the save at the same key in `saveUserPreference`
            // re-emits here and refreshes `userPreference`.
            dataStoreRepository.getFlow(AppPrefs.USER_PREFERENCES_JSON).collect { json ->
                val pref = UserPreferenceData.fromJson(json)
                _uiState.update { it.copy(isLoading = false, userPreference = pref) }
            }
        }
    }

    private fun fetchMemberPreferenceConfig() {
        viewModelScope.launch {
            preferenceRepository.getMemberPreferenceConfig().collect { result ->
                if (result is LoadingState.Success) {
                    _uiState.update { it.copy(memberPreferenceConfig = result.data) }
                }
            }
        }
    }

    /**
     * The server update comes first. The local copy is written only after the server accepts it,
     * and results that are neither `Success` nor `Error` are ignored.
     */
    fun saveUserPreference(data: UserPreferenceData) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            val req = data.toMemberPreferenceReq()
            preferenceRepository.updateMemberPreference(req).collect { result ->
                if (result is LoadingState.Success) {
                    try {
                        dataStoreRepository.save(AppPrefs.USER_PREFERENCES_JSON, GsonUtils.toJson(data))
                        _uiState.update { it.copy(isLoading = false, saveSuccess = true) }
                    } catch (e: Exception) {
                        Timber.e(e, "Save to local failed")
                        // The server already holds the data, so a failed local write is only
                        // logged and the save is still reported as successful.
                        _uiState.update { it.copy(isLoading = false, saveSuccess = true) }
                    }
                } else if (result is LoadingState.Error) {
                    // On a server error `saveSuccess` is left unchanged and the message goes to
                    // `errorMsg`.
                    _uiState.update { it.copy(isLoading = false, errorMsg = result.message) }
                }
            }
        }
    }

    private fun initMajorData() {
        viewModelScope.launch {
            // Each call launches its own coroutine, so the three tabs load in parallel and not one
            // after another.
            fetchSpecialList(0)
            fetchSpecialList(1)
            fetchSpecialList(2)
        }
    }

    private fun fetchSpecialList(tabIndex: Int) {
        viewModelScope.launch {
            val req = GetSpecialListReq(batchNo = getMajorBatchId(tabIndex))
            specialRepository.getSpecialListReq(req).collect { result ->
                if (result is LoadingState.Success) {
                    val allList = mutableListOf<SpecialFilter>()
                    val grade2List = mutableListOf<SpecialFilter>()
                    // Takes the id of the first root item (`parentId` "0") and falls back to "1"
                    // when there is no root. For example, given roots 10 and 11 and children C
                    // under 10 and D under 11, C goes to grade 2, D goes to the full list, and
                    // both roots go to neither list.
                    val firstParentId = result.data.find { it.parentId == "0" }?.id ?: "1"

                    // Children of the first top-level item are grade 2, every other non-root item goes to the full list
                    result.data.forEach { item ->
                        val filter = SpecialFilter(item.name ?: "", item.code ?: "", item.id ?: "", item.parentId ?: "")
                        // An item with a null `parentId` is not equal to "0", so it lands in the
                        // full list with an empty `parentId`.
                        if (item.parentId == firstParentId) grade2List.add(filter)
                        else if (item.parentId != "0") allList.add(filter)
                    }
                    // Copies the maps and replaces only this tab's entry, so the results of the
                    // other tabs survive whichever fetch finishes last.
                    _uiState.update { current ->
                        current.copy(
                            allSpecialListMap = current.allSpecialListMap.toMutableMap().apply { put(tabIndex, allList.toList()) },
                            grade2SpecialListMap = current.grade2SpecialListMap.toMutableMap().apply { put(tabIndex, grade2List.toList()) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps a tab index to the batch id its requests send. Any index other than 0, 1 or 2 falls
     * back to "1".
     */
    private fun getMajorBatchId(index: Int) = when (index) { 0 -> "1"; 1 -> "3"; 2 -> "2"; else -> "1" }

    fun onSpecialSearchValueChange(value: String) {
        _uiState.update { it.copy(specialSearchValue = value) }
        // An empty query clears the results at once and cancels any pending search.
        if (value.isEmpty()) {
            specialSearchJob?.cancel()
            _uiState.update { it.copy(specialSearchResultList = emptyList(), specialSearchIsLoading = false) }
            return
        }

        // Cancelling before relaunching means that only a value left unchanged for 300 ms reaches
        // the server.
        specialSearchJob?.cancel()
        specialSearchJob = viewModelScope.launch {
            // Debounce typing before searching
            delay(300)
            _uiState.update { it.copy(specialSearchIsLoading = true) }
            // The batch index is read after the delay, so the search uses the tab that is current
            // when the request is sent.
            val req = SpecialSearchReq(name = value, batchId = getMajorBatchId(_uiState.value.currentMajorBatchIndex))
            specialRepository.specialSearch(req).collect { result ->
                if (result is LoadingState.Success) {
                    _uiState.update { it.copy(specialSearchIsLoading = false, specialSearchResultList = result.data) }
                } else if (result is LoadingState.Error) {
                    // On an error the previous results stay visible and only the spinner stops.
                    _uiState.update { it.copy(specialSearchIsLoading = false) }
                }
            }
        }
    }

    fun onMajorBatchChange(newIndex: Int) {
        // Cancelling here stops a pending search for the old batch from filling in results after
        // the reset.
        specialSearchJob?.cancel()
        _uiState.update { it.copy(currentMajorBatchIndex = newIndex, majorSelectedIndex = 0, specialSearchValue = "", specialSearchResultList = emptyList(), specialSearchIsLoading = false) }
    }

    fun onMajorCategorySelect(newIndex: Int) {
        _uiState.update { it.copy(majorSelectedIndex = newIndex) }
    }

    /**
     * Toggles by id: a selected item is always removed, and a new one is added only while fewer
     * than five are selected, so a sixth click does nothing.
     */
    fun onSpecialFilterClick(filter: SpecialFilter) {
        _uiState.update { current ->
            val currentList = current.selectedSpecialList.toMutableList()
            val existing = currentList.find { it.id == filter.id }
            if (existing != null) currentList.remove(existing)
            else if (currentList.size < 5) currentList.add(filter)
            current.copy(selectedSpecialList = currentList)
        }
    }

    fun onClearAllSpecials() {
        _uiState.update { it.copy(selectedSpecialList = emptyList()) }
    }

    /**
     * Rebuilds the selection from saved entries and drops those with id "0". Each id is looked up
     * in every tab's full list, then in the grade-2 lists. An unmatched id becomes a filter with
     * empty code and parent. No limit of five is applied here.
     */
    fun updateSelectedSpecials(selections: Set<PreferenceSelection>) {
        _uiState.update { current ->
            val list: List<SpecialFilter> = selections.filter { it.id != "0" }.map { s: PreferenceSelection ->
                current.allSpecialListMap.values.flatten().find { it.id == s.id }
                    ?: current.grade2SpecialListMap.values.flatten().find { it.id == s.id }
                    ?: SpecialFilter(s.name, "", s.id, "")
            }
            current.copy(selectedSpecialList = list)
        }
    }

    private fun fetchCareerList() {
        viewModelScope.launch {
            jobRepository.getJobList().collect { result ->
                if (result is LoadingState.Success) {
                    // `jobList` is a nested map: level-1 key to level-2 key to list of jobs.
                    val data = result.data.jobList ?: emptyMap()
                    val firstL1 = data.keys.firstOrNull()
                    val firstL2 = firstL1?.let { data[it]?.keys?.firstOrNull() }
                    // The first keys are used only when nothing is selected yet, so an earlier
                    // user choice survives a reload. Which key counts as first follows the map's
                    // iteration order.
                    _uiState.update { it.copy(jobData = data, selectedLevel1 = it.selectedLevel1 ?: firstL1, selectedLevel2 = it.selectedLevel2 ?: firstL2) }
                }
            }
        }
    }

    private fun getSchoolFilterLists() {
        viewModelScope.launch {
            aspirationRepository.getDictDataList(GetDictDataReq("school_type")).collect { result ->
                if (result is LoadingState.Success) {
                    // Entries missing a key or a value are skipped. `distinct()` then drops
                    // entries that are equal under `SchoolTypeFilter`'s equality.
                    val filters = result.data.mapNotNull {
                        if (it.key != null && it.value != null) SchoolTypeFilter(it.value!!, it.key!!) else null
                    }.distinct()
                    _uiState.update { it.copy(schoolTypeFilterList = filters) }
                } else if (result is LoadingState.Error) {
                    Timber.e("getSchoolFilterLists error: ${result.message}")
                }
            }
        }
    }

    /**
     * Unlike the major search, this one sends no request: after the debounce it filters the jobs
     * already held in `jobData`.
     */
    fun onCareerSearchValueChange(value: String) {
        _uiState.update { it.copy(careerSearchValue = value) }
        if (value.isEmpty()) {
            careerSearchJob?.cancel()
            _uiState.update { it.copy(careerSearchResultList = emptyList(), careerSearchIsLoading = false) }
            return
        }

        careerSearchJob?.cancel()
        careerSearchJob = viewModelScope.launch {
            // Debounce typing before filtering
            delay(300)
            _uiState.update { it.copy(careerSearchIsLoading = true) }

            // `jobData` is read after the delay, so the filter uses whatever has loaded by then.
            val allJobs = _uiState.value.jobData.values.flatMap { it.values.flatten() }
            // The match is a case-insensitive substring, so "eng" matches "Engineer". A job with a
            // null name never matches, because empty queries return earlier.
            val results = allJobs.filter { (it.name ?: "").contains(value, ignoreCase = true) }

            _uiState.update { it.copy(careerSearchIsLoading = false, careerSearchResultList = results) }
        }
    }

    fun onLevel1Select(category: String) {
        // Picking a level-1 category resets level 2 to its first subcategory, or to null if the
        // category has none or is unknown.
        val subItems = _uiState.value.jobData[category]
        val firstLevel2 = subItems?.keys?.firstOrNull()
        _uiState.update { it.copy(selectedLevel1 = category, selectedLevel2 = firstLevel2) }
    }

    fun onLevel2Select(subCategory: String) {
        _uiState.update { it.copy(selectedLevel2 = subCategory) }
    }

    /**
     * Same toggle as for majors: removal is always allowed, and an addition only while fewer than
     * five are selected.
     */
    fun onCareerJobClick(job: JobItem) {
        _uiState.update { current ->
            val currentList = current.selectedCareerList.toMutableList()
            val existing = currentList.find { it.id == job.id }
            if (existing != null) currentList.remove(existing)
            else if (currentList.size < 5) currentList.add(job)
            current.copy(selectedCareerList = currentList)
        }
    }

    fun onClearAllCareers() {
        _uiState.update { it.copy(selectedCareerList = emptyList()) }
    }

    fun updateSelectedCareers(selections: Set<PreferenceSelection>) {
        _uiState.update { current ->
            val allJobs = current.jobData.values.flatMap { it.values.flatten() }
            // Entries with id "0" are dropped. An id that is not found among the loaded jobs keeps
            // only its id and name. No limit of five is applied here.
            val list: List<JobItem> = selections.filter { it.id != "0" }.map { s: PreferenceSelection ->
                allJobs.find { it.id == s.id } ?: JobItem(id = s.id, name = s.name)
            }
            current.copy(selectedCareerList = list)
        }
    }
}
