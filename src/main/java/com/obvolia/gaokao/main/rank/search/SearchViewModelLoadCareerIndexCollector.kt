/*
 * Collects career index loading states into the search view model's UI state, and clears isLoading
 * once a success or error arrives.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetCareerIndexResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SearchViewModelLoadCareerIndexCollector(
    private val viewModel: SearchViewModel
): FlowCollector<LoadingState<GetCareerIndexResult?>> {
    override suspend fun emit(value: LoadingState<GetCareerIndexResult?>) {
        // Success replaces cachedCareerIndexList, and a null result or null list is stored as
        // empty; states other than Success or Error change nothing.
        if (value is LoadingState.Success) {
            viewModel._uiState.update { state ->
                state.copy(isLoading = false, cachedCareerIndexList = value.data?.list ?: emptyList())
            }
        } else if (value is LoadingState.Error) {
            viewModel._uiState.update { state ->
                state.copy(isLoading = false)
            }
        }
    }
}
