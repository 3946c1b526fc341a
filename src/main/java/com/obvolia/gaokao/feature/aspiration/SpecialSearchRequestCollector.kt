/*
 * Collects loading states of a special search and always records the state first. A success then
 * stores the result list, and an error shows a toast.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.SpecialSearchResult
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SpecialSearchRequestCollector(private val model: AspirationInputViewModel)
    : FlowCollector<LoadingState<List<SpecialSearchResult>>> {

    override suspend fun emit(state: LoadingState<List<SpecialSearchResult>>) {
        model._uiState.update {
            it.copy(specialSearchState = state)
        }
        // The list is written in a second update, so a loading or error state leaves the previous
        // list in place.
        if (state is LoadingState.Success) {
            model._uiState.update {
                it.copy(
                    specialSearchResultList = state.data,
                )
            }
        } else if (state is LoadingState.Error) {
            showToast(state.message)
        }
    }
}
