/*
 * Writes exam index loading results into the search view model's UI state, and ends the loading
 * flag on success or error.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetExamIndexResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SearchViewModelLoadExamIndexCollector(
    private val viewModel: SearchViewModel
): FlowCollector<LoadingState<GetExamIndexResult?>> {
    override suspend fun emit(value: LoadingState<GetExamIndexResult?>) {
        if (value is LoadingState.Success) {
            val result = value.data
            // The list is two levels down, under qs, and a null result, qs or list gives an empty
            // cachedExamIndexList.
            viewModel._uiState.update { state ->
                state.copy(isLoading = false, cachedExamIndexList = result?.qs?.list ?: emptyList())
            }
        } else if (value is LoadingState.Error) {
            viewModel._uiState.update { state ->
                state.copy(isLoading = false)
            }
        }
    }
}
