/*
 * Immutable screen state for the download-count request: the last result, a loading flag and the
 * error text.
 */
package com.obvolia.gaokao.main.paper

import com.mj.data.college.model.result.GetDownloadCountResult

data class DownloadPaperUiState(
    val downloadCountInfo: GetDownloadCountResult? = null,
    val isLoadingDownloadCount: Boolean = false,
    val downloadCountError: String? = null
) {
}
