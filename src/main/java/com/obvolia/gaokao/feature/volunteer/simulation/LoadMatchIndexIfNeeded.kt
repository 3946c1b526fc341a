/*
 * Fetches the match index only while it is not yet loaded, sending the volunteer id in edit mode
 * and the current batch, and passes each emitted state to MatchIndexCollector.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.model.req.MatchIndexReq

suspend fun VolunteerSimulationViewModel.loadMatchIndexIfNeeded() {
    if (!isMatchIndexLoaded) {
        val req = MatchIndexReq(
            id = if (isEditMode) editVolunteerId else null,
            batch = _volunteer.value.batch
        )
        aspirationRepository.getMatchIndex2026(req)
            .collect(MatchIndexCollector(this))
    }
}
