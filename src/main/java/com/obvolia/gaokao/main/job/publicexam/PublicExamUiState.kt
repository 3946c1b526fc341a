/*
 * Immutable UI state with a loading flag and an optional error message.
 */
package com.obvolia.gaokao.main.job.publicexam

data class PublicExamUiState(
    val isLoading: Boolean = false,
    val error: String? = null
)
