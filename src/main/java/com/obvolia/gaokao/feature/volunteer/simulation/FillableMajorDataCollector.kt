/*
 * Handles the loading states of a fillable-major request for one enroll ID: a success caches the
 * item under that ID and publishes it, and an error shows a toast.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchSchoolItem
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector

internal class FillableMajorDataCollector(
    private val model: VolunteerSimulationViewModel,
    private val enrollId: String,
) : FlowCollector<LoadingState<MatchSchoolItem>> {

    override suspend fun emit(value: LoadingState<MatchSchoolItem>) {
        when (value) {
            is LoadingState.Success -> {
                // A success with null data changes nothing but still dismisses the dialog, as
                // errors do.
                value.data?.let {
                    model.fillableMajorCache[enrollId] = it
                    model._fetchedFillableMajorData.value = it
                }
                model.loadingDialogState.dismiss()
            }
            is LoadingState.Error -> {
                showToast(value.message)
                model.loadingDialogState.dismiss()
            }
            else -> {}
        }
    }
}
