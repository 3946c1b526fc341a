/*
 * Mirrors a major-search flow into the view model's UI state. Every emission is stored as
 * majorSearchState. A success also replaces majorSearchResultList, and an error shows its message
 * as a toast.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MajorSearchResult
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class MajorSearchCollector(
    private val viewModel: AspirationInputViewModel
) : FlowCollector<LoadingState<List<MajorSearchResult>>> {
    override suspend fun emit(value: LoadingState<List<MajorSearchResult>>) {
        // This runs before the branch so the UI sees every state. On error, the previous result
        // list stays in place.
        viewModel._uiState.update {
            it.copy(majorSearchState = value)
        }
        when (value) {
            is LoadingState.Success -> {
                viewModel._uiState.update {
                    it.copy(majorSearchResultList = value.data)
                }
            }

            is LoadingState.Error -> {
                showToast(value.message)
            }

            else -> {}
        }
    }
}
