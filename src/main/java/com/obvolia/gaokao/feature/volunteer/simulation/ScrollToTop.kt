/*
 * Emits one Unit on the scroll-to-top event flow for observers.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

/** Trigger scroll-to-top event. */
internal suspend fun VolunteerSimulationViewModel.emitScrollToTop() {
    _scrollToTopEvent.emit(Unit)
}
