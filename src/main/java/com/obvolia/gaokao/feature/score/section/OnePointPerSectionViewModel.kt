/*
 * Drives the one-point-per-section score screen: it holds a single UI state flow and fills it
 * through a cascade of filter steps. Cloud user info seeds the user's province and score, and then
 * the filter options are loaded. Picking a province rebuilds the year list, which rebuilds the
 * subject list, which then fires three independent requests: the score's rank, the rank chart and
 * the full rank table. Each request runs in its own job that is cancelled before a new one starts.
 * Every step reads the current state, so a selection must be written before the step below it is
 * called.
 */
package com.obvolia.gaokao.feature.score.section

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetScoreRankListReq
import com.mj.data.college.model.req.ScoreRankSearchReq
import com.mj.data.college.model.result.GetScoreRankListResult
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SubjectFilter
import com.obvolia.gaokao.model.YearFilter
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.util.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 一分一段
 * 通过缓存来实现筛选
 */
@HiltViewModel
class OnePointPerSectionViewModel @Inject constructor(
    val scoreRepository: ScoreRepository,
    val userRepository: UserRepository
) : BaseViewModel() {
    /**
     * Single source of truth for the screen; every step below writes through update, so coroutines
     * changing different fields don't overwrite each other.
     */
    private val _uiState = MutableStateFlow(OnePointPerSectionUiState())
    val uiState: StateFlow<OnePointPerSectionUiState> = _uiState.asStateFlow()
    /**
     * One job per request type, so a new search, chart or list request cancels only its own
     * predecessor.
     */
    private var scoreRankSearchJob: Job? = null
    private var scoreRankChartJob: Job? = null
    private var scoreRankListJob: Job? = null

    init {
        viewModelScope.launch {
            // Runs for the life of the view model. Each emission, null included, reloads the
            // filter data, so the province default chosen there can use the user's province once
            // it has arrived.
            userRepository.getUserInfoCloudFlow().collect { userInfo ->
                if (userInfo != null) {
                    _uiState.update {
                        // The score is kept as text because updateScore stores the raw input
                        // string.
                        it.copy(
                            userInfo = userInfo.toUserInfo(),
                            userProvince = userInfo.toScore().province,
                            score = "${userInfo.toUserInfo().score}",
                        )
                    }
                }
                getFilterData()

            }
        }
    }

    /**
     * 获取筛选数据
     */
    private fun getFilterData() {
        viewModelScope.launch {
            // Marks loading before collecting; the state only changes again on a Success or Error
            // emission, and other emissions leave it unchanged.
            _uiState.update { it.copy(getScoreRankSelection1State = LoadingState.Loading) }
            scoreRepository.scoreRankSelection1().collect { state ->
                if (state is LoadingState.Success) {
                    val scoreRankSelection1Result = state.data
                    // Province codes from the response are turned into text so they can be
                    // compared with the codes of the local province table.
                    val provinceCodeList =
                        scoreRankSelection1Result.province?.map { it.toString() } ?: emptyList()
                    val newProvinceList = mutableListOf<ProvinceFilter>()
                    // Walking the local list keeps its order and names, and drops server codes the
                    // local table lacks as well as local provinces the server omits.
                    provinceList.forEach {
                        if (provinceCodeList.contains(it.code)) {
                            newProvinceList.add(
                                ProvinceFilter(
                                    displayName = it.name,
                                    code = it.code,
                                )
                            )
                        }
                    }

                    _uiState.update {
                        it.copy(
                            getScoreRankSelection1State = LoadingState.Success(Unit),
                            scoreRankSelection1Result = scoreRankSelection1Result,
                            allProvinceFilters = newProvinceList,
                            selectedProvince = if (it.userProvince != null) {
                                // Prefers the user's own province and falls back to the first one
                                // offered. An empty list gives null, which stops the cascade in
                                // updateYearsByProvince.
                                newProvinceList.find { province -> province.code == it.userProvince.code }
                                    ?: newProvinceList.firstOrNull()
                            } else {
                                newProvinceList.firstOrNull()
                            }
                        )
                    }
                    // Called after the update so it reads the new selectedProvince from
                    // _uiState.value.
                    updateYearsByProvince()
                } else if (state is LoadingState.Error) {
                    _uiState.update {
                        it.copy(getScoreRankSelection1State = LoadingState.Error(state.message))
                    }
                }
            }
        }
    }

    /**
     * 根据选中的省份更新年份列表
     */
    private fun updateYearsByProvince() {
        // Does nothing until both a province and the filter data exist, so a call before
        // getFilterData succeeds has no effect.
        val province = _uiState.value.selectedProvince
        val scoreRankSelection1Result = _uiState.value.scoreRankSelection1Result
        if (province != null && scoreRankSelection1Result != null) {
            val provinceCode = province.code
            val yearList = mutableListOf<Filter>()

            // year maps province codes to their years; the years of every entry whose key matches
            // are gathered in the map's order.
            scoreRankSelection1Result.year?.forEach { (p, years) ->
                if (p == provinceCode) {
                    yearList.addAll(
                        years.map { year ->
                            YearFilter(
                                displayName = year,
                                code = year
                            )
                        }
                    )
                }
            }

            // Resets the year to the first one offered, so the previous year choice is not kept
            // across a province change.
            _uiState.update {
                it.copy(
                    allYearFilters = yearList,
                    selectedYear = yearList.firstOrNull()
                )
            }
            // Must come after the update because it reads the new selectedYear.
            updateSubjectsByProvinceAndYear()
        }
    }

    /**
     * 根据选中的省份和年份更新科目列表
     */
    private fun updateSubjectsByProvinceAndYear(isNeedRefresh: Boolean = true) {
        val province = _uiState.value.selectedProvince
        val year = _uiState.value.selectedYear
        val scoreRankSelection1Result = _uiState.value.scoreRankSelection1Result
        if (province != null && year != null && scoreRankSelection1Result != null) {
            // Subjects are keyed by province code and year code joined with an underscore, e.g.
            // codes p1 and y1 give p1_y1. A missing key yields an empty list, so selectedSubject
            // becomes null and the three requests below do nothing.
            val key = "${province.code}_${year.code}"
            val subjectList = mutableListOf<Filter>()

            scoreRankSelection1Result.subjectMap?.let { subjectMap ->
                val subjects = subjectMap[key] ?: emptyList()
                subjectList.addAll(
                    subjects.map { subject ->
                        SubjectFilter(
                            displayName = subject,
                            code = subject
                        )
                    }
                )
            }

            _uiState.update {
                it.copy(
                    allSubjectFilters = subjectList,
                    selectedSubject = subjectList.firstOrNull()
                )
            }
            // The three requests run in separate coroutines, and each reads the selection from
            // state on its own.
            searchScoreRank()
            getScoreRankChart() // 更新图表数据
            fetchScoreRankList()
        }
    }

    /**
     * Entry points for the filter UI: each sets one selection and reruns the part of the cascade
     * below it.
     */
    fun updateSelectedProvince(province: Filter) {
        _uiState.update { it.copy(selectedProvince = province) }
        updateYearsByProvince()
    }

    fun updateSelectedYear(year: Filter) {
        _uiState.update { it.copy(selectedYear = year) }
        updateSubjectsByProvinceAndYear()
    }

    /**
     * A subject change leaves the subject list as it is, so only the three requests are rerun.
     */
    fun updateSelectedSubject(subject: Filter) {
        _uiState.update { it.copy(selectedSubject = subject) }
        searchScoreRank()
        getScoreRankChart()
        fetchScoreRankList()
    }

    /**
     * Accepts only text that parses as an Int or an empty string. For example, "650" or "-5" is
     * stored, while "65a" is ignored and the old value is kept. It does not start a new search by
     * itself.
     */
    fun updateScore(input: String) {
        val score = input.toIntOrNull()
        if (score != null) {
            _uiState.update { it.copy(score = input) }
        } else if (input.isEmpty()) {
            _uiState.update { it.copy(score = "") }
        }
    }

    /**
     * 查询分数位次
     */
    fun searchScoreRank() {
        // This snapshot supplies both the selection and the score, so a score edited after this
        // call is not used by this request.
        val currentState = _uiState.value
        val province = currentState.selectedProvince
        val year = currentState.selectedYear
        val subject = currentState.selectedSubject
        if (province != null && year != null && subject != null) {
            // Each call cancels the earlier collection, so only the latest request updates the
            // state.
            scoreRankSearchJob?.cancel()
            scoreRankSearchJob = viewModelScope.launch {
                _uiState.update { it.copy(getScoreRankSearchState = LoadingState.Loading) }
                val scoreRankSearchReq = ScoreRankSearchReq(
                    province = province.code,
                    year = year.code,
                    subject = subject.code,
                    score = currentState.score,
                )
                // Success stores the result, and Error records the message and shows a toast. The
                // job keeps collecting until the flow ends or the next call cancels it.
                scoreRepository.getScoreRankSearch(scoreRankSearchReq).collect { state ->
                    if (state is LoadingState.Success) {
                        _uiState.update {
                            it.copy(
                                getScoreRankSearchState = LoadingState.Success(Unit),
                                scoreRankSearchResult = state.data
                            )
                        }
                    } else if (state is LoadingState.Error) {
                        _uiState.update {
                            it.copy(getScoreRankSearchState = LoadingState.Error(state.message))
                        }
                        showToast(state.message)
                    }
                }
            }
        }
    }

    /**
     * 获取分数位次图表
     */
    fun getScoreRankChart() {
        val currentState = _uiState.value
        val province = currentState.selectedProvince
        val year = currentState.selectedYear
        val subject = currentState.selectedSubject
        if (province != null && year != null && subject != null) {
            // Same cancel-then-launch rule as searchScoreRank, applied to the chart request.
            scoreRankChartJob?.cancel()
            scoreRankChartJob = viewModelScope.launch {
                _uiState.update { it.copy(getScoreRankChartState = LoadingState.Loading) }
                // Uses the same request type and fields as the rank search, score included.
                val scoreRankSearchReq = ScoreRankSearchReq(
                    province = province.code,
                    year = year.code,
                    subject = subject.code,
                    score = currentState.score,
                )
                // The chart result replaces scoreRankChartList wholesale, and an error keeps the
                // previous list but shows the message.
                scoreRepository.getScoreRankChart(scoreRankSearchReq).collect { state ->
                    if (state is LoadingState.Success) {
                        _uiState.update {
                            it.copy(
                                getScoreRankChartState = LoadingState.Success(Unit),
                                scoreRankChartList = state.data
                            )
                        }
                    } else if (state is LoadingState.Error) {
                        _uiState.update {
                            it.copy(getScoreRankChartState = LoadingState.Error(state.message))
                        }
                        showToast(state.message)
                    }
                }
            }
        }
    }

    /**
     * 获取一分一段表
     */
    private fun fetchScoreRankList() {
        // Logged before the selection check, so the message appears even when no request is sent.
        Timber.i("fetchScoreRankList(): 开始")
        val province = _uiState.value.selectedProvince
        val year = _uiState.value.selectedYear
        val subject = _uiState.value.selectedSubject
        if (province != null && year != null && subject != null) {
            scoreRankListJob?.cancel()
            scoreRankListJob = viewModelScope.launch {
                _uiState.update { it.copy(getScoreRankListState = LoadingState.Loading) }
                // Unlike the other two requests, the table request carries no score, so it depends
                // only on the three selections.
                val scoreRankListReq = GetScoreRankListReq(
                    province = province.code,
                    year = year.code,
                    subject = subject.code
                )
                scoreRepository.getScoreRankList(scoreRankListReq).collect { state ->
                    if (state is LoadingState.Success) {
                        Timber.i("fetchScoreRankList(): Success")
                        _uiState.update {
                            it.copy(
                                getScoreRankListState = LoadingState.Success(Unit),
                                scoreRankListResult = state.data as? GetScoreRankListResult
                            )
                        }
                    } else if (state is LoadingState.Error) {
                        Timber.i("fetchScoreRankList(): Error")
                        _uiState.update {
                            it.copy(getScoreRankListState = LoadingState.Error(state.message))
                        }
                        showToast(state.message)
                    }
                }
            }
        }
    }
}
