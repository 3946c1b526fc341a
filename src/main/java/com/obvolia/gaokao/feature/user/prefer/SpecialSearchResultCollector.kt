/*
 * Stores special search results in the ui state and clears isLoading when the search ends, whether
 * it succeeds or fails. Nothing here sets isLoading to true.
 */
package com.obvolia.gaokao.feature.user.prefer

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.SpecialSearchResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Collects [LoadingState] results for special search. */
internal class SpecialSearchResultCollector(private val viewModel: PreferenceGuideViewModel) :
    FlowCollector<LoadingState<List<SpecialSearchResult>>> {
    override suspend fun emit(value: LoadingState<List<SpecialSearchResult>>) {
        when (value) {
            is LoadingState.Loading -> {}
            is LoadingState.Error -> viewModel._uiState.update { it.copy(isLoading = false) }
            is LoadingState.Success -> viewModel._uiState.update { it.copy(specialSearchResultList = value.data, isLoading = false) }
        }
    }
}
