/*
 * Holds the immutable state of a score-rank screen: the user and province, the filter options with
 * their selections, the typed score, and four requests, each tracked as a LoadingState paired with
 * its result.
 */
package com.obvolia.gaokao.feature.score.section

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetScoreRankListResult
import com.mj.data.college.model.result.GetScoreRankSelection1Result
import com.mj.data.college.model.result.ScoreRankChartItem
import com.mj.data.college.model.result.ScoreRankSearchResult
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.UserInfo

/**
 * Every field has a default, so the no-argument constructor gives a valid starting state in which
 * each LoadingState is Initial and each result is null or empty. All fields are val, so a change
 * means a new instance made with copy. The score is kept as raw String text, empty until entered.
 */
data class OnePointPerSectionUiState(
    val userInfo: UserInfo = UserInfo(),
    val userProvince: Province? = null,

    val getScoreRankSelection1State: LoadingState<Unit> = LoadingState.Initial,
    val scoreRankSelection1Result: GetScoreRankSelection1Result? = null,

    val allProvinceFilters: List<Filter> = emptyList(),
    val selectedProvince: Filter? = null,
    val allYearFilters: List<Filter> = emptyList(),
    val selectedYear: Filter? = null,
    val allSubjectFilters: List<Filter> = emptyList(),
    val selectedSubject: Filter? = null,
    val score: String = "",

    val getScoreRankSearchState: LoadingState<Unit> = LoadingState.Initial,
    val scoreRankSearchResult: ScoreRankSearchResult? = null,

    val getScoreRankChartState: LoadingState<Unit> = LoadingState.Initial,
    val scoreRankChartList: List<ScoreRankChartItem> = emptyList(),

    val getScoreRankListState: LoadingState<Unit> = LoadingState.Initial,
    val scoreRankListResult: GetScoreRankListResult? = null,
)
