/*
 * Keeps the screen state for province score lines in one state flow and fills it in a fixed
 * cascade. Each user info emission sets the user's province and reloads the filter options. The
 * available provinces are picked first, then the years for that province, then the subjects for
 * that province and year. Once all three are chosen, two score queries start. Each selection
 * change re-enters the cascade at its own level, and each query keeps its job so a newer request
 * cancels the older one.
 */
package com.obvolia.gaokao.feature.score.line

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetProvinceScoreHistoryListReq
import com.mj.data.college.model.req.GetProvinceScoreListReq
import com.mj.data.college.model.result.GetProvinceScoreHistoryListResult
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SubjectFilter
import com.obvolia.gaokao.model.YearFilter
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.model.toUserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The three repositories are injected and used for user info, filter options and score queries.
 */
class ProvinceLineViewModel @Inject constructor(val scoreRepository: ScoreRepository,val userRepository: UserRepository,val schoolRepository: SchoolRepository) : BaseViewModel() {

    /**
     * Every write goes through update with copy, so a change to one field never drops another
     * field set by a concurrent coroutine.
     */
    private val _uiState = MutableStateFlow(ProvinceLineUiState())
    val uiState: StateFlow<ProvinceLineUiState> = _uiState.asStateFlow()
    /**
     * Holds the running list query so a new selection cancels it; otherwise a slower old response
     * could overwrite newer results.
     */
    private var provinceScoreListJob: Job? = null
    private var provinceScoreHistoryJob: Job? = null
    init {
        viewModelScope.launch {
            // This collection lives as long as viewModelScope, and getFilterData runs on every
            // emission, null included, so the filter options reload each time the user info
            // changes.
            userRepository.getUserInfoCloudFlow().collect() {
                if (it != null) {
                    _uiState.update { state ->
                        state.copy(
                            userInfo = it.toUserInfo(),
                            userProvince = it.toScore().province,
                        )
                    }
                }
                // Called after the state update so the province matching inside getFilterData sees
                // the new userProvince.
                getFilterData()
            }
        }
    }

    /**
     * 获取下拉列表
     */
    private fun getFilterData() {
        // Each call launches its own coroutine; earlier selection loads are not cancelled.
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    getProvinceScoreSelectionState = LoadingState.Loading
                )
            }
            schoolRepository.provinceScoreSelection().collect {
                if (it is LoadingState.Success) {
                    val data = it.data
                    // The server codes are converted to strings so they can be compared with the
                    // codes in provinceList.
                    var provinceCodes = data.province?.map { code -> code.toString() } ?: emptyList()
                    // The result follows the order of provinceList, not the server's order; server
                    // codes missing from provinceList are ignored.
                    val provinceFilterData = ArrayList<ProvinceFilter>()
                    // 遍历全部省份
                    provinceList.forEach { province->
                        if (provinceCodes.contains(province.code)) {
                            provinceFilterData.add(
                                ProvinceFilter(
                                    displayName = province.name,
                                    code = province.code
                                )
                            )
                        }
                    }
                    _uiState.update { state ->
                        // 找出与用户省份匹配的项，否则默认选第一个
                        val userProvince = state.userProvince
                        // If the user's province code is not among the filters, the first filter
                        // is chosen; if the list is empty, the selection is null and
                        // updateYearsByProvince does nothing.
                        val selectedProvince: ProvinceFilter? = if (userProvince != null) {
                            provinceFilterData.firstOrNull { it.code == userProvince.code }
                                ?: provinceFilterData.firstOrNull()
                        } else {
                            provinceFilterData.firstOrNull()
                        }
                        state.copy(
                            getProvinceScoreSelectionState = LoadingState.Success(Unit),
                            provinceScoreSelectionResult = data,
                            allProvinceFilters = provinceFilterData,
                            selectedProvince = selectedProvince
                        )
                    }
                    // 根据初始省份联动年份和科目
                    updateYearsByProvince()
                } else if (it is LoadingState.Error) {
                    // On Error the earlier filters and selections are kept; Loading emissions are
                    // ignored.
                    _uiState.update { updateUiState -> updateUiState.copy(getProvinceScoreSelectionState = LoadingState.Error(it.message)) }
                }
            }
        }
    }

    /**
     * 省份变更时，更新年份和科目
     */
    private fun updateYearsByProvince() {
        // This reads the state synchronously, so it sees the province and selection result just
        // written by the caller.
        val province = _uiState.value.selectedProvince
        val selection = _uiState.value.provinceScoreSelectionResult
        if (province != null && selection != null) {
            val provinceCode = province.code
            val yearFilterData = ArrayList<YearFilter>()
            // The year map is keyed by province code, and each year string becomes both the code
            // and the display name of its filter; a null list gives no years.
            selection.year?.forEach {
                if (it.key == provinceCode) {
                    val years = it.value ?: emptyList()
                    years.forEach { year -> yearFilterData.add(YearFilter(year, year))
                    }
                }
            }
            // The year resets to the first one for the province on every province change.
            val selectedYear=yearFilterData.firstOrNull()
            _uiState.update {
                it.copy(
                    allYearFilters = yearFilterData,
                    selectedYear = selectedYear
                )
            }
            // A null year makes the subject step do nothing, so the old subject list and results
            // stay in place.
            updateSubjectsByProvinceAndYear(province,selectedYear)
        }
    }

    /**
     * 年份变更时，更新科目
     */
    private fun updateSubjectsByProvinceAndYear(
        province: Filter,
        year: Filter?
    ) {
        val selection = _uiState.value.provinceScoreSelectionResult
        if (year != null && selection != null) {
            val provinceCode = province.code
            val yearCode = year.code
            val subjectFilterData = ArrayList<SubjectFilter>()
            // The subject map is keyed by province and year joined with an underscore, for example
            // province "A" and year "B" give "A_B".
            val provinceYear = "${provinceCode}_${yearCode}"
            selection.subjectMap?.forEach {
                if (it.key == provinceYear) {
                    val subjects = it.value ?: emptyList()
                    subjects.forEach { subject -> subjectFilterData.add(
                        SubjectFilter(
                            subject,
                            subject)) }
                }
            }
            // With no subjects this is null, and both fetch methods then skip the query.
            val selectedSubject=subjectFilterData.firstOrNull()
            _uiState.update {
                it.copy(
                    allSubjectFilters = subjectFilterData,
                    selectedSubject = selectedSubject
                )
            }
            // 初始化或切换后自动查询
            fetchProvinceScoreList()
            // The two queries run in separate jobs, so their Loading, Success and Error states
            // change independently.
            fetchProvinceScoreHistoryList()
        }
    }

    // 省份选择变更，联动年份和科目
    fun updateSelectedProvince(province: Filter) {
        // The province is not checked against allProvinceFilters; any Filter is accepted and its
        // code is used for the lookups.
        _uiState.update { it.copy(selectedProvince = province) }
        updateYearsByProvince()
    }
    /**
     * With a province selected, a year change rebuilds the subject list and resets the subject to
     * the first one before querying.
     */
    fun updateSelectedYear(year: Filter) {
        val selectedProvince = _uiState.value.selectedProvince
        _uiState.update { it.copy(selectedYear = year) }
        if (selectedProvince != null) {
            updateSubjectsByProvinceAndYear(selectedProvince,year)
        } else {
            fetchProvinceScoreList()
            fetchProvinceScoreHistoryList()
        }
    }
    /**
     * Changing the subject keeps the province and year and only reruns both queries.
     */
    fun updateSelectedSubject(subject: Filter) {
        _uiState.update { it.copy(selectedSubject = subject) }
        // 切换后查询
        fetchProvinceScoreList()
        fetchProvinceScoreHistoryList()
    }
    // 查询各省分数线
    private fun fetchProvinceScoreList() {
        val selectedProvince = _uiState.value.selectedProvince
        val  selectedYear = _uiState.value.selectedYear
        val  selectedSubject = _uiState.value.selectedSubject
        // All three selections must be set, or nothing happens and the previous state and results
        // remain.
        if (selectedProvince != null && selectedYear != null && selectedSubject != null) {
            // Cancelling before launching means only the latest request's emissions reach the
            // state.
            provinceScoreListJob?.cancel()
            provinceScoreListJob = viewModelScope.launch {
                // Loading is set inside the new job, replacing any state the cancelled job left.
                _uiState.update { it.copy(getProvinceLineState = LoadingState.Loading) }
                val param = GetProvinceScoreListReq(
                    province = selectedProvince.code,
                    year = selectedYear.code,
                    subjectId = selectedSubject.code
                )
                // The repository flow may emit several states; only Success and Error are handled,
                // so Loading stays until one of them arrives.
                scoreRepository.getProvinceScoreList(param).collect { result ->
                    if (result is LoadingState.Success) {
                        _uiState.update { 
                            it.copy(
                                getProvinceLineState = LoadingState.Success(Unit),
                                provinceScoreItemList = result.data
                                )
                            }
                    } else if (result is LoadingState.Error) {
                        _uiState.update { 
                            it.copy(getProvinceLineState = LoadingState.Error(result.message)) 
                            }
                        }
                }
            }
        }
    }
    // 查询历年各省分数线
    private fun fetchProvinceScoreHistoryList() {
        val selectedProvince = _uiState.value.selectedProvince
        val selectedYear = _uiState.value.selectedYear
        val selectedSubject = _uiState.value.selectedSubject        
        if (selectedProvince != null && selectedYear != null && selectedSubject != null) {
            // Same cancel-then-launch rule as the list query, tracked by its own job.
            provinceScoreHistoryJob?.cancel()
            provinceScoreHistoryJob = viewModelScope.launch {
                _uiState.update { it.copy(getProvinceScoreHistoryListState = LoadingState.Loading) }
                val param = GetProvinceScoreHistoryListReq(
                    province = selectedProvince.code,
                    year = selectedYear.code,
                    subjectId = selectedSubject.code
                )
                scoreRepository.getProvinceScoreHistoryList(param).collect { result ->
                    if (result is LoadingState.Success) {
                        _uiState.update {
                            it.copy(
                                getProvinceScoreHistoryListState = LoadingState.Success(Unit),
                                provinceScoreHistoryListResult = result.data as? GetProvinceScoreHistoryListResult
                                )
                            }
                    } else if (result is LoadingState.Error) {
                        _uiState.update { 
                            it.copy(getProvinceScoreHistoryListState = LoadingState.Error(result.message)) 
                            }
                        }
                }
                }
        }
    }
}
