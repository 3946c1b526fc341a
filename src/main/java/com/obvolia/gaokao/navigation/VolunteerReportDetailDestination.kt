/*
 * Reads the "volunteerReportId" argument and shows VolunteerReportDetailScreen for it, passing
 * along the navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.ai.reportdetail.VolunteerReportDetailScreen

internal class VolunteerReportDetailDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Absent arguments give "" rather than null, so the screen always gets a string.
        val reportId = backStackEntry.arguments?.getString("volunteerReportId") ?: ""
        VolunteerReportDetailScreen(
            navActions = navActions,
            reportId = reportId,
        )
    }
}
