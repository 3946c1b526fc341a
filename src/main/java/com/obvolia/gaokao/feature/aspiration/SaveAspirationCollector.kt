/*
 * Collects loading states of a save request and mirrors each one into the view model's UI state as
 * saveAspirationState. An error state also shows its message as a toast after the state has been
 * stored.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SaveAspirationCollector(private val model: AspirationInputViewModel)
    : FlowCollector<LoadingState<String>> {

    override suspend fun emit(state: LoadingState<String>) {
        model._uiState.update { curUiState ->
            curUiState.copy(
                saveAspirationState = state,
            )
        }

        if (state is LoadingState.Error) {
            showToast(state.message)
        }
    }
}
