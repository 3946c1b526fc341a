/*
 * Loads the user's collected major list once per view model and publishes it to _collectMajorList.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SpecialCollectListReq
import com.obvolia.gaokao.util.showToast

internal suspend fun VolunteerSimulationViewModel.loadCollectMajorList() {
    // The loaded flag is set only on success, so a failed load is tried again on the next call.
    if (isCollectMajorListLoaded) return
    val req = SpecialCollectListReq("1", "9999")
    specialRepository.specialCollectList(req).collect { result ->
        when (result) {
            is LoadingState.Success -> {
                // Null data is published as an empty list.
                _collectMajorList.value = result.data ?: emptyList()
                isCollectMajorListLoaded = true
            }

            is LoadingState.Error -> {
                showToast(result.message)
            }

            is LoadingState.Loading -> {}
        }
    }
}
