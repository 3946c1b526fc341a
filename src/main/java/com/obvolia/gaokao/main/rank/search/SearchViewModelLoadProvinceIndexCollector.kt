/*
 * Collects province index loading states into the search view model's UI state, and clears
 * isLoading when a success or error arrives.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.ProvinceIndexItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SearchViewModelLoadProvinceIndexCollector(
    private val viewModel: SearchViewModel
): FlowCollector<LoadingState<List<ProvinceIndexItem?>?>> {
    override suspend fun emit(value: LoadingState<List<ProvinceIndexItem?>?>) {
        if (value is LoadingState.Success) {
            // filterNotNull drops null entries and a null list becomes empty, so
            // cachedProvinceIndexList never holds nulls.
            viewModel._uiState.update { state ->
                state.copy(isLoading = false, cachedProvinceIndexList = value.data?.filterNotNull() ?: emptyList())
            }
        } else if (value is LoadingState.Error) {
            viewModel._uiState.update { state ->
                state.copy(isLoading = false)
            }
        }
    }
}
