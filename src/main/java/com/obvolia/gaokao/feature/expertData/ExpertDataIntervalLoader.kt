/*
 * Suspending callback that ignores its scope. When uiState has an interval URL, it stores the URL
 * and then raises the download-paper flag. With no URL it changes nothing.
 */
package com.obvolia.gaokao.feature.expertData

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class ExpertDataIntervalLoader(private val uiState: ExpertDataDetailUiState, private val selectedRangeUrl: MutableState<String>, private val showRangeDownloadPaper: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        uiState.expertDataInterval?.url?.let {
            selectedRangeUrl.value = it
            showRangeDownloadPaper.value = true
        }
    }

}
