/*
 * Requests the match-school count for req and feeds every emitted state into the count collector.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.model.req.MatchSchool2026Req

/** Fetch match school 2026 count; collects into MatchSchool2026CountCollector. */
internal suspend fun VolunteerSimulationViewModel.fetchMatchSchool2026Count(req: MatchSchool2026Req) {
    // Suspends until the flow completes.
    aspirationRepository.getMatchSchool2026Count(req).collect(MatchSchool2026CountCollector(this))
}
