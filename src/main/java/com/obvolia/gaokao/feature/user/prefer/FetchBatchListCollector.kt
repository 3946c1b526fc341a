/*
 * Maps the batch-list fetch states onto the ui state and uses isFetchingBatchList as a loading
 * flag. Loading sets the flag, and both Success and Error clear it, so it does not stay on after
 * the request ends.
 */
package com.obvolia.gaokao.feature.user.prefer

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchIndexResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import timber.log.Timber

/** [LoadingState] for [MatchIndexResult], updating [PreferenceGuideUiState.batchList]. */
internal class FetchBatchListCollector(private val viewModel: PreferenceGuideViewModel) :
    FlowCollector<LoadingState<MatchIndexResult>> {
    override suspend fun emit(value: LoadingState<MatchIndexResult>) {
        when (value) {
            is LoadingState.Success -> {
                // A null batch list becomes an empty list, so batchList is never null after a
                // Success.
                val batchList = value.data.batchList ?: emptyList()
                viewModel._uiState.update { it.copy(batchList = batchList, isFetchingBatchList = false) }
            }

            is LoadingState.Error -> {
                Timber.e("fetch batch list error: ${value.message}")
                // On Error the previous batchList is kept and only the flag is reset.
                viewModel._uiState.update { it.copy(isFetchingBatchList = false) }
            }

            is LoadingState.Loading -> {
                viewModel._uiState.update { it.copy(isFetchingBatchList = true) }
            }
        }
    }
}
