/*
 * Holds immutable screen state: progress and last result for two separate requests, plus the
 * offered options and current pick for five filters (province, year, subject, batch, group).
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.SchoolDetailSpecialPlanRedResult
import com.mj.data.college.model.result.SpecialPlanSelectionRedResult
import com.obvolia.gaokao.model.Filter

/**
 * All fields default to an empty value (Initial, null or an empty list), so a no-argument instance
 * means nothing has loaded or been chosen yet, and changes are made through copy.
 */
data class SchoolEnrollmentPlanUiState(
    val getSpecialPlanSelectionRedState: LoadingState<SpecialPlanSelectionRedResult> = LoadingState.Initial,
    val specialPlanSelectionRed: SpecialPlanSelectionRedResult? = null,
    val getSchoolDetailSpecialPlanRedState: LoadingState<SchoolDetailSpecialPlanRedResult> = LoadingState.Initial,
    val schoolDetailSpecialPlanRed: SchoolDetailSpecialPlanRedResult? = null,

    val allProvinceFilters: List<Filter> = emptyList(),
    val selectedProvince: Filter? = null,

    val allYearFilters: List<Filter> = emptyList(),
    val selectedYear: Filter? = null,

    val allSubjectFilters: List<Filter> = emptyList(),
    val selectedSubject: Filter? = null,

    val allBatchFilters: List<Filter> = emptyList(),
    val selectedBatch: Filter? = null,

    val allGroupFilters: List<Filter> = emptyList(),
    val selectedGroup: Filter? = null,

    ) {

}
