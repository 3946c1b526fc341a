/*
 * Holds the provincial exam comparison list for the screen; the list is null by default.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen

import com.mj.data.college.model.result.GetExamCompareResult

data class ProvincialExamUiState(
    val examCompareResult: List<GetExamCompareResult>? = null,
)
