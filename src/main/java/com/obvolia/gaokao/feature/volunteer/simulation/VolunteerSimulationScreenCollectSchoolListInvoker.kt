/*
 * Runs the view model's collected-school list fetch as a suspend call in the caller's coroutine.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

internal class VolunteerSimulationScreenCollectSchoolListInvoker(
    private val viewModel: VolunteerSimulationViewModel,
) {
    suspend operator fun invoke() {
        viewModel.getCollectSchoolList()
    }
}
