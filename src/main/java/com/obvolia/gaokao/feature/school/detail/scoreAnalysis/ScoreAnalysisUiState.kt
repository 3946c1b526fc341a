/*
 * Holds the immutable state of a school's score analysis screen: a loading flag and error text,
 * two remote results each tracked by a LoadingState beside its last value, and three filter groups
 * pairing all options with the current choice. Defaults describe both requests as still loading,
 * with no filters chosen.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetEnrollmentAnalysisDataDetailResult
import com.mj.data.college.model.result.GetSchoolDetailNewResult
import com.mj.data.college.model.result.SchoolScoreSelectionRed1Result
import com.obvolia.gaokao.model.Filter

/**
 * As a data class, it is changed through copy, which replaces only the named fields and keeps the
 * rest.
 */
data class ScoreAnalysisUiState(
    val isLoading: Boolean = false,
    val schoolDetail: GetSchoolDetailNewResult? = null,
    val error: String? = null,

    val getSchoolScoreSelectionRed1State: LoadingState<SchoolScoreSelectionRed1Result> = LoadingState.Loading,
    val schoolScoreSelectionRed1: SchoolScoreSelectionRed1Result? = null,

    val getEnrollmentAnalysisDataDetailState: LoadingState<GetEnrollmentAnalysisDataDetailResult> = LoadingState.Loading,
    val enrollmentAnalysisDataDetail: GetEnrollmentAnalysisDataDetailResult? = null,

    val allProvinceFilters: List<Filter> = emptyList(),
    val selectedProvince: Filter? = null,

    val allSubjectFilters: List<Filter> = emptyList(),
    val selectedSubject: Filter? = null,

    val allBatchFilters: List<Filter> = emptyList(),
    val selectedBatch: Filter? = null,
)
