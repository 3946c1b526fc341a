/*
 * Immutable state with an optional list of exam comparison results, null by default.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen

import com.mj.data.college.model.result.GetExamCompareResult

data class InstitutionExamUiState(
    val examCompareResult: List<GetExamCompareResult>? = null
)
