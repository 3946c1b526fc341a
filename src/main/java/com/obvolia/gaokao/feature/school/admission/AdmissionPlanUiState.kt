/*
 * Holds one immutable snapshot of the admission plan screen: two requests, each tracked by a
 * loading state beside its nullable result, three filter lists, each paired with a nullable
 * selection, and a search keyword.
 */
package com.obvolia.gaokao.feature.school.admission

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetEnrollmentPlanOtherResult
import com.mj.data.college.model.result.ProvinceScoreSelectionResult
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.UserInfo

/**
 * Every field has a default, so a no-argument instance is the empty starting state; nothing here
 * checks that a selected filter belongs to its list.
 */
data class AdmissionPlanUiState(
    val userInfo: UserInfo = UserInfo(),
    val getEnrollmentPlanOtherState: LoadingState<Unit> = LoadingState.Initial,
    val getEnrollmentPlanOtherResult: GetEnrollmentPlanOtherResult? = null,
    val getProvinceScoreSelectionState: LoadingState<Unit> = LoadingState.Initial,
    val provinceScoreSelectionResult: ProvinceScoreSelectionResult? = null,
    val allProvinceFilters: List<Filter> = emptyList(),
    val selectedProvince: Filter? = null,
    val allYearFilters: List<Filter> = emptyList(),
    val selectedYear: Filter? = null,
    val allBatchFilters: List<Filter> = emptyList(),
    val selectedBatch: Filter? = null,
    val searchKeyword: String = "",
)
