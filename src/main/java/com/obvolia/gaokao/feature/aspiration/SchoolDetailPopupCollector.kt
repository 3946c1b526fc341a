/*
 * Collects loading states of a school-detail request into the view model's UI state, so that the
 * stored state and the stored result always change together.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSchoolDetailResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import timber.log.Timber

internal class SchoolDetailPopupCollector(
    private val model: AspirationInputViewModel
) : FlowCollector<LoadingState<GetSchoolDetailResult>> {

    override suspend fun emit(state: LoadingState<GetSchoolDetailResult>) {
        // Only a success stores data; every other state sets the result to null, so an old
        // school's details never sit beside a new loading or error state.
        when (state) {
            is LoadingState.Success -> {
                // The safe calls log a size of null when schoolRate or its list is missing.
                Timber.i("onShowSchoolDetailPopup(): schoolRateList.size=${state.data.schoolRate?.schoolRateList?.size}")
                model._uiState.update {
                    it.copy(
                        getSchoolDetailState = state,
                        getSchoolDetailResult = state.data,
                    )
                }
            }
            else -> {
                model._uiState.update {
                    it.copy(
                        getSchoolDetailState = state,
                        getSchoolDetailResult = null,
                    )
                }
            }
        }
    }
}
