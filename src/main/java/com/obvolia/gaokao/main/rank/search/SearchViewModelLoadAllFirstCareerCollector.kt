/*
 * Copies a successful first-career load into the search view model's careerList.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetAllFirstCareerResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SearchViewModelLoadAllFirstCareerCollector(
    private val viewModel: SearchViewModel
): FlowCollector<LoadingState<List<GetAllFirstCareerResult>?>> {
    override suspend fun emit(value: LoadingState<List<GetAllFirstCareerResult>?>) {
        // Any state other than Success is ignored, so isLoading and the current list stay as they
        // are; a null payload is stored as an empty list.
        if (value is LoadingState.Success) {
            viewModel._uiState.update { state ->
                state.copy(careerList = value.data ?: emptyList())
            }
        }
    }
}
