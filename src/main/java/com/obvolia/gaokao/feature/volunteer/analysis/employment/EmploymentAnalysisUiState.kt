/*
 * Immutable employment analysis state: careers, selected career and city (national by default), a
 * detail object, plus loading and error status.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment

data class EmploymentAnalysisUiState(
    val careers: List<EmploymentCareerItem> = emptyList(),
    val selectedCareer: EmploymentCareerItem? = null,
    val selectedCity: String = "全国",
    val careerDetail: CareerDetail? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
