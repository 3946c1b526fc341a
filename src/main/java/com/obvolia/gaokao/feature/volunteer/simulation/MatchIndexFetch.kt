package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.model.req.MatchIndexReq

/** Fetch match index 2026: builds req from aspirationId, batchName; collects MatchIndexCollector. */
internal suspend fun VolunteerSimulationViewModel.fetchMatchIndex(
    aspirationId: String,
    batchName: String
) {
    // Suspends until the flow completes, and MatchIndexCollector handles each emitted state.
    aspirationRepository.getMatchIndex2026(MatchIndexReq(aspirationId, batchName))
        .collect(MatchIndexCollector(this))
}
