/*
 * Records the match-school count result in the view model on success and only logs on error, with
 * no toast, so a failure keeps any earlier result. Other states are ignored.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchSchool2026CountResult

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/** Flow collector for match school 2026 count; updates matchSchool2026CountResult. */
internal class MatchSchool2026CountCollector(
    private val model: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<MatchSchool2026CountResult>> {
    override suspend fun emit(value: LoadingState<MatchSchool2026CountResult>) {
        when (value) {
            is LoadingState.Success -> {
                model._matchSchool2026CountResult.value = value.data
                // total is read with a safe call, so null data logs total=null.
                Timber.i("getMatchSchool2026Count: success, total=${value.data?.total}")
            }
            is LoadingState.Error -> Timber.e("getMatchSchool2026Count: error=${value.message}")
            else -> {}
        }
    }
}
