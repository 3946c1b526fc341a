/*
 * Pulls "aspirationType" and "volunteerBaseParam" from the back-stack entry and opens
 * VolunteerSimulationScreen with them and the navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.volunteer.simulation.VolunteerSimulationScreen

internal class VolunteerSimulationDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The value 1 is used only when the bundle is null. With a bundle but no key, getInt
        // returns 0.
        val aspirationType = backStackEntry.arguments?.getInt("aspirationType") ?: 1
        // A missing value becomes "".
        val volunteerBaseParam = backStackEntry.arguments?.getString("volunteerBaseParam") ?: ""
        VolunteerSimulationScreen(
            navActions,
            aspirationType,
            volunteerBaseParam,
        )
    }
}
