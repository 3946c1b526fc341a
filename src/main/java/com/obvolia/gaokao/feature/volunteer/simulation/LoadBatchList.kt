/*
 * Loads the match index for an aspiration and batch, suspending until the flow ends, and mirrors
 * each state into the batch loading state.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.MatchIndexReq
import com.obvolia.gaokao.util.showToast

internal suspend fun loadBatchList(model: VolunteerSimulationViewModel, aspirationId: String, batchName: String?) {
    val req = MatchIndexReq(aspirationId = aspirationId, batchName = batchName)
    model.aspirationRepository.getMatchIndex2026(req).collect { state ->
        model._batchListLoadingState.value = state
        when (state) {
            is LoadingState.Success -> {
                // A null batch list keeps the previous list rather than clearing it.
                state.data.batchList?.let { model._batchList.value = it }
                // The volunteer's counts are updated in place.
                model._volunteer.value.updateCount(state.data.getMaxCountAndUnitCount())
            }
            is LoadingState.Error -> showToast(state.message)
            else -> {}
        }
    }
}
