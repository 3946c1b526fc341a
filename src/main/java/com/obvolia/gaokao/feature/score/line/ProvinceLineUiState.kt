/*
 * Holds the immutable screen state for province score lines: user details, filter options for
 * province, year and subject with the current pick of each, fetched score data, and a separate
 * loading status for each of four requests.
 */
package com.obvolia.gaokao.feature.score.line

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetProvinceScoreHistoryListResult
import com.mj.data.college.model.result.ProvinceScoreItem
import com.mj.data.college.model.result.ProvinceScoreSelectionResult
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.UserInfo

/**
 * Every field has a default, so a no-argument instance starts with all four loads Initial, lists
 * empty and selections null; the loading states carry Unit, so the loaded data is kept in the
 * neighbouring result fields.
 */
data class ProvinceLineUiState (
    val userInfo: UserInfo = UserInfo(),
    val userProvince: Province? = null,
    val getProvinceLineState: LoadingState<Unit> = LoadingState.Initial,
    val getProvinceScoreSelectionState: LoadingState<Unit> = LoadingState.Initial,
    val provinceScoreSelectionResult: ProvinceScoreSelectionResult? = null,
    val allProvinceFilters: List<Filter> = emptyList(),
    val selectedProvince: Filter? = null,
    val allYearFilters: List<Filter> = emptyList(),
    val selectedYear: Filter? = null,
    val allSubjectFilters: List<Filter> = emptyList(),
    val selectedSubject: Filter? = null,
    val getProvinceScoreListState: LoadingState<Unit> = LoadingState.Initial,
    val provinceScoreItemList: List<ProvinceScoreItem> = emptyList(),
    val getProvinceScoreHistoryListState: LoadingState<Unit> = LoadingState.Initial,
    val provinceScoreHistoryListResult: GetProvinceScoreHistoryListResult? = null
)
