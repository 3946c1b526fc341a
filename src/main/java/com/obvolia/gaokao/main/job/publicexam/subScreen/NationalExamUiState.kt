/*
 * Immutable state with loading and error fields, an optional list of comparison results and an
 * optional hot-result object. Every field has a default.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen

import com.mj.data.college.model.result.GetExamCompareHotResult
import com.mj.data.college.model.result.GetExamCompareResult

data class NationalExamUiState(
    val isLoading: Boolean = false,
    val examCompareResult: List<GetExamCompareResult>? = null,
    val hotExamCompareResult: GetExamCompareHotResult? = null,
    val error: String? = null
)
