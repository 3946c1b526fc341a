/*
 * Drives a school's score-analysis screen by fetching selection options for the stored school,
 * deriving cascading province, subject and batch filters from them, and then fetching detailed
 * enrollment analysis for the current selection. Every result, loading state and selection lands
 * in one ScoreAnalysisUiState held in a StateFlow, which the screen observes. Province decides the
 * subject choices, and province plus subject decide the batch choices, so each change resets the
 * defaults below it and reloads the detail data. Every request sends the schoolId stored by init,
 * so init is called first.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import androidx.lifecycle.viewModelScope

import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetEnrollmentAnalysisDataDetailReq
import com.mj.data.college.model.req.SchoolScoreSelectionRed1Req
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SubjectFilter
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.util.showToast

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * Both repositories are injected; userRepository is only read for the locally stored user's
 * province, which picks the default province.
 */
class ScoreAnalysisViewModel @Inject constructor(
    private val schoolRepository: SchoolRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(ScoreAnalysisUiState())
    val uiState: StateFlow<ScoreAnalysisUiState> = _uiState.asStateFlow()

    /**
     * Empty until init sets it.
     */
    private var schoolId: String = ""

    /**
     * Holds the running detail request so the next call can cancel it.
     */
    private var enrollmentAnalysisJob: Job? = null

    fun init(schoolId: String) {
        this.schoolId = schoolId
        loadSchoolScoreSelectionRed1()
    }

    fun loadSchoolScoreSelectionRed1() {
        Timber.i("ScoreAnalysisViewModel loadSchoolScoreSelectionRed1()")

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val req = SchoolScoreSelectionRed1Req(schoolId = schoolId)

                // Every emitted state, including loading and error, is stored; only Success fills
                // the option data and rebuilds the filters.
                schoolRepository.schoolScoreSelectionRed1(req).collect { state ->
                    _uiState.update { it.copy(getSchoolScoreSelectionRed1State = state) }

                    if (state is LoadingState.Success) {
                        _uiState.update { it.copy(schoolScoreSelectionRed1 = state.data) }

                        // province列表
                        val provinceCodes = state.data.province.orEmpty()
                        // Keeps provinceList's order and drops codes it doesn't contain, so
                        // duplicate codes in the response never duplicate a filter.
                        val provinceFilters = provinceList.filter { provinceCodes.contains(it.code) }
                            .map { ProvinceFilter(displayName = it.name, code = it.code) }

                        // 默认省份
                        val defaultProvince = userRepository.getUserInfoFromLocal()?.province?.let { userProvince ->
                            provinceFilters.find { it.code == userProvince }
                        } ?: provinceFilters.firstOrNull()

                        // 保存筛选列表
                        _uiState.update {
                            // The default is the user's local province if the school offers it,
                            // else the first offered one, or null when none are offered; a null
                            // province makes updateSubjectsByProvince a no-op.
                            it.copy(allProvinceFilters = provinceFilters, selectedProvince = defaultProvince)
                        }

                        // 根据默认值更新科目的列表，默认值，以及班级的列表、默认值
                        updateSubjectsByProvince()

                        // Runs in its own coroutine after a 100 ms delay, reading the selection
                        // that was written to state just above.
                        viewModelScope.launch {
                            delay(100)

                            loadEnrollmentAnalysisDataDetail()
                        }  // 加载数据
                    } else if (state is LoadingState.Error) {
                        showToast(state.message)
                    }
                }
            }
        }
    }

    /**
     * Each call launches a new request and cancels any earlier one still running, so only the
     * latest request updates the state.
     */
    fun loadEnrollmentAnalysisDataDetail() {
        enrollmentAnalysisJob?.cancel()
        enrollmentAnalysisJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Set before the request and cleared by the first state the flow emits, whatever
                // its kind.
                _uiState.update { it.copy(isLoading = true) }

                // Any unselected filter is sent as an empty string.
                val req = GetEnrollmentAnalysisDataDetailReq(
                    schoolId = schoolId,
                    batchName = _uiState.value.selectedBatch?.code.orEmpty(),
                    firstSubject = _uiState.value.selectedSubject?.code.orEmpty(),
                    province = _uiState.value.selectedProvince?.code.orEmpty(),
                )
                schoolRepository.getEnrollmentAnalysisDataDetail(req).collect { state ->
                    _uiState.update {
                        it.copy(isLoading = false, getEnrollmentAnalysisDataDetailState = state)
                    }

                    if (state is LoadingState.Success) {
                        _uiState.update { it.copy(enrollmentAnalysisDataDetail = state.data) }
                    } else if (state is LoadingState.Error) {
                        showToast(state.message)
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless both a selected province and the option data are present.
     */
    private fun updateSubjectsByProvince() {
        val currentState = _uiState.value

        val selectedProvince = currentState.selectedProvince
        val schoolScoreSelectionRed1 = currentState.schoolScoreSelectionRed1

        if (selectedProvince != null && schoolScoreSelectionRed1 != null) {
            val provinceCode = selectedProvince.code
            val subjects = mutableListOf<Filter>()

            // 选人文或物理
            schoolScoreSelectionRed1.type?.get(provinceCode)?.let { typeList ->
                val subjectFilters = typeList.map { SubjectFilter(it, it) }
                // Each entry becomes a SubjectFilter built from the same value twice; a province
                // with no entry gives an empty list and a null selectedSubject, so the batch step
                // below does nothing.
                subjects.addAll(subjectFilters)
            }

            // Always resets to the first subject, discarding any earlier choice.
            val selectSubject = subjects.firstOrNull()
            _uiState.update { it.copy(allSubjectFilters = subjects, selectedSubject = selectSubject) }

            updateBatchByProvinceAndSubject()
        }
    }

    private fun updateBatchByProvinceAndSubject() {
        val currentState = _uiState.value

        val selectedProvince = currentState.selectedProvince
        val selectedSubject = currentState.selectedSubject
        val schoolScoreSelectionRed1 = currentState.schoolScoreSelectionRed1

        if (selectedProvince != null && selectedSubject != null && schoolScoreSelectionRed1 != null) {
            val provinceCode = selectedProvince.code
            val subjectCode = selectedSubject.code
            // For example, province code A and subject code B look up batches under the key A_B.
            val key = provinceCode + "_" + subjectCode
            val batches = mutableListOf<Filter>()

            // 批次、班级
            schoolScoreSelectionRed1.batch?.get(key)?.let { classList ->
                val batchFilters = classList.map { SchoolBatchFilter(it, it) }
                batches.addAll(batchFilters)
            }

            // A missing key gives an empty list and a null selectedBatch.
            _uiState.update { it.copy(allBatchFilters = batches, selectedBatch = batches.firstOrNull()) }
        }
    }

    /**
     * Resets subject and batch to the first entries for the new province before reloading.
     */
    fun updateSelectedProvince(province: Filter) {
        _uiState.update { it.copy(selectedProvince = province) }

        updateSubjectsByProvince()
        loadEnrollmentAnalysisDataDetail()  // 加载数据
    }

    /**
     * Keeps the province but resets the batch to the first one for the new subject.
     */
    fun updateSelectedSubject(subject: Filter) {
        _uiState.update { it.copy(selectedSubject = subject) }

        updateBatchByProvinceAndSubject()

        loadEnrollmentAnalysisDataDetail()  // 加载数据
    }

    /**
     * Batch has no dependent filters, so only the data is reloaded.
     */
    fun updateSelectedBatch(batch: Filter) {
        _uiState.update { it.copy(selectedBatch = batch) }

        loadEnrollmentAnalysisDataDetail()  // 加载数据
    }
}
