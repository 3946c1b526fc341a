/*
 * Loads a school's special enrollment plan in two stages: first the available filter options, then
 * the plan for the chosen filters. All state lives in one StateFlow. Filters form a chain of
 * province, year, subject, batch and group. Each update step reads the previous selection back
 * from _uiState.value, fills its own list, selects the first entry, and calls the next step. The
 * public setters change one selection, rebuild everything below it in the chain, and then reload
 * the plan. init must run first so that requests carry the school id.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SchoolDetailSpecialPlanRedReq
import com.mj.data.college.model.req.SpecialPlanSelectionRedReq
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.GroupFilter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SubjectFilter
import com.obvolia.gaokao.model.YearFilter
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.util.showToast
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class SchoolEnrollmentPlanViewModel @Inject constructor(
    private val schoolRepository: SchoolRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * The cascade steps read the selections back from .value right after update, so each step
     * relies on the previous step's update being applied synchronously.
     */
    private val _uiState = MutableStateFlow(SchoolEnrollmentPlanUiState())
    val uiState: StateFlow<SchoolEnrollmentPlanUiState> = _uiState.asStateFlow()

    /**
     * Stays empty until init runs; any request built before then sends an empty schoolId.
     */
    private var schoolId: String = ""

    /**
     * Holds the latest plan request so the next call can cancel it, which stops an older response
     * from overwriting a newer selection.
     */
    private var detailJob: Job? = null

    fun init(schoolId: String) {
        this.schoolId = schoolId
        loadSpecialPlanSelectionRed()
    }

    /**
     * 加载专项计划的筛选项，并按用户所在省份选出默认省份
     */
    fun loadSpecialPlanSelectionRed() {
        Timber.i("loadSpecialPlanSelectionRed()")
        viewModelScope.launch {
            // Every emitted LoadingState is stored, including non-success states, so the UI can
            // show loading and error states.
            schoolRepository.specialPlanSelectionRed(SpecialPlanSelectionRedReq(schoolId)).collect { state ->
                _uiState.update { it.copy(getSpecialPlanSelectionRedState = state) }
                when (state) {
                    is LoadingState.Success -> {
                        _uiState.update { it.copy(specialPlanSelectionRed = state.data) }
                        
                        // If the server sends no provinces, the list is empty, defaultProvince is
                        // null, and the cascade stops at the guard in updateYearsByProvince.
                        val provinceStrings = state.data.province ?: emptyList()
                        // The result follows the order of provinceList, not the server's order.
                        // Server codes that are not in provinceList are dropped.
                        val provinces = provinceList
                            .filter { provinceStrings.contains(it.code) }
                            .map { ProvinceFilter(it.name, it.code) }
                        
                        // Uses the locally stored user's province if the server offers it;
                        // otherwise the first province. For example, if the user's code is missing
                        // from provinces, the first province is selected.
                        val defaultProvince = userRepository.getUserInfoFromLocal()?.toScore()?.province?.code?.let { code ->
                            provinces.find { it.code == code }
                        } ?: provinces.firstOrNull()
                        
                        _uiState.update { it.copy(
                            allProvinceFilters = provinces,
                            selectedProvince = defaultProvince
                        ) }
                        
                        updateYearsByProvince()
                        // The plan request starts 100 ms later in its own coroutine and uses
                        // whatever selections are in state at that moment.
                        viewModelScope.launch { 
                            delay(100)
                            loadSchoolDetailSpecialPlanRed()
                        }
                    }
                    is LoadingState.Error -> showToast(state.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * Rebuilds the years for the selected province and resets selectedYear to the first one, or to
     * null if there are none. Downstream steps then return early.
     */
    private fun updateYearsByProvince() {
        val currentState = _uiState.value
        val selectedProvince = currentState.selectedProvince ?: return
        val apiData = currentState.specialPlanSelectionRed ?: return
        
        val years = mutableListOf<Filter>()
        // Every entry whose key equals the selected province code adds its years; a null year list
        // adds nothing.
        apiData.year?.forEach { (provinceCode, yearList) ->
            if (provinceCode == selectedProvince.code) {
                years.addAll(yearList?.map { YearFilter(code = it, displayName = it) } ?: emptyList())
            }
        }
        _uiState.update { 
            it.copy(allYearFilters = years, selectedYear = years.firstOrNull())
        }
        updateSubjectsByProvinceAndYear()
    }

    private fun updateSubjectsByProvinceAndYear() {
        val currentState = _uiState.value
        val selectedProvince = currentState.selectedProvince ?: return
        val selectedYear = currentState.selectedYear ?: return
        val apiData = currentState.specialPlanSelectionRed ?: return
        
        // Subject options are keyed by province and year codes joined with an underscore, so
        // province "p" and year "y" look up "p_y".
        val key = "${selectedProvince.code}_${selectedYear.code}"
        val subjects = apiData.type?.get(key)?.map { SubjectFilter(code = it, displayName = it) } ?: emptyList()
        _uiState.update { 
            it.copy(allSubjectFilters = subjects, selectedSubject = subjects.firstOrNull())
        }
        updateBatchByFilters()
    }

    /**
     * Same pattern one level deeper. A missing key gives an empty list and a null selectedBatch,
     * which stops updateGroupsByFilters.
     */
    private fun updateBatchByFilters() {
        val currentState = _uiState.value
        val selectedProvince = currentState.selectedProvince ?: return
        val selectedYear = currentState.selectedYear ?: return
        val selectedSubject = currentState.selectedSubject ?: return
        val apiData = currentState.specialPlanSelectionRed ?: return
        
        // Extends the previous key with the subject code, giving "p_y_s".
        val key = "${selectedProvince.code}_${selectedYear.code}_${selectedSubject.code}"
        val batches = apiData.batch?.get(key)?.map { SchoolBatchFilter(code = it, displayName = it) } ?: emptyList()
        _uiState.update { 
            it.copy(allBatchFilters = batches, selectedBatch = batches.firstOrNull())
        }
        updateGroupsByFilters()
    }

    /**
     * The last link in the chain: it fills the group list and triggers no further step.
     */
    private fun updateGroupsByFilters() {
        val currentState = _uiState.value
        val selectedProvince = currentState.selectedProvince ?: return
        val selectedYear = currentState.selectedYear ?: return
        val selectedSubject = currentState.selectedSubject ?: return
        val selectedBatch = currentState.selectedBatch ?: return
        val apiData = currentState.specialPlanSelectionRed ?: return
        
        // The full four-part key "p_y_s_b" selects the groups.
        val key = "${selectedProvince.code}_${selectedYear.code}_${selectedSubject.code}_${selectedBatch.code}"
        val groups = apiData.special?.get(key)?.map { GroupFilter(code = it, displayName = it) } ?: emptyList()
        _uiState.update { 
            it.copy(allGroupFilters = groups, selectedGroup = groups.firstOrNull())
        }
    }

    /**
     * 按当前筛选条件加载专项招生计划
     */
    fun loadSchoolDetailSpecialPlanRed() {
        Timber.i("loadSchoolDetailSpecialPlanRed(): schoolId=$schoolId, province=${_uiState.value.selectedProvince?.code}, year=${_uiState.value.selectedYear?.code}, subject=${_uiState.value.selectedSubject?.code}, batch=${_uiState.value.selectedBatch?.code}, group=${_uiState.value.selectedGroup?.code}")
        // Cancels the previous plan request before starting a new one.
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            val currentState = _uiState.value
            // Any selection that is still null is sent as an empty string rather than blocking the
            // request.
            val req = SchoolDetailSpecialPlanRedReq(
                schoolId = schoolId,
                batchName = currentState.selectedBatch?.code ?: "",
                province = currentState.selectedProvince?.code ?: "",
                year = currentState.selectedYear?.code ?: "",
                firstSubject = currentState.selectedSubject?.code ?: "",
                specialId = currentState.selectedGroup?.code ?: ""
            )
            
            // The result is stored the same way as the options result: the loading state first,
            // then the data on success.
            schoolRepository.schoolDetailSpecialPlanRed(req).collect { state ->
                _uiState.update { it.copy(getSchoolDetailSpecialPlanRedState = state) }
                when (state) {
                    is LoadingState.Success -> _uiState.update { it.copy(schoolDetailSpecialPlanRed = state.data) }
                    is LoadingState.Error -> showToast(state.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * The given filter is not checked against allProvinceFilters. Years and everything below them
     * are reset to their first entries before the reload.
     */
    fun updateSelectedProvince(province: Filter) {
        _uiState.update { it.copy(selectedProvince = province) }
        updateYearsByProvince()
        loadSchoolDetailSpecialPlanRed()
    }

    fun updateSelectedYear(year: Filter) {
        _uiState.update { it.copy(selectedYear = year) }
        updateSubjectsByProvinceAndYear()
        loadSchoolDetailSpecialPlanRed()
    }

    fun updateSelectedSubject(subject: Filter) {
        _uiState.update { it.copy(selectedSubject = subject) }
        updateBatchByFilters()
        loadSchoolDetailSpecialPlanRed()
    }

    fun updateSelectedBatch(batch: Filter) {
        _uiState.update { it.copy(selectedBatch = batch) }
        updateGroupsByFilters()
        loadSchoolDetailSpecialPlanRed()
    }

    /**
     * Group has nothing below it in the chain, so this setter only reloads the plan.
     */
    fun updateSelectedGroup(group: Filter) {
        _uiState.update { it.copy(selectedGroup = group) }
        loadSchoolDetailSpecialPlanRed()
    }
}
