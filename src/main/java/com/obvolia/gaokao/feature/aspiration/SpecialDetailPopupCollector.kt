/*
 * Collects loading states of a special-detail request into the view model's UI state and logs each
 * one.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSpecialDetailResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import timber.log.Timber

internal class SpecialDetailPopupCollector(private val model: AspirationInputViewModel)
    : FlowCollector<LoadingState<GetSpecialDetailResult>> {

    override suspend fun emit(state: LoadingState<GetSpecialDetailResult>) {
        // Only the success branch writes the result.
        when (state) {
            is LoadingState.Success -> {
                Timber.i("onShowSpecialDetailPopup(): Success: ${state.data}")
                model._uiState.update {
                    it.copy(
                        getSpecialDetailState = state,
                        getSpecialDetailResult = state.data,
                    )
                }
            }
            else -> {
                // Non-success states change only the state field, so any earlier
                // getSpecialDetailResult stays stored while loading or after an error.
                Timber.i("onShowSpecialDetailPopup(): state: $state")
                model._uiState.update {
                    it.copy(
                        getSpecialDetailState = state,
                    )
                }
            }
        }
    }
}
