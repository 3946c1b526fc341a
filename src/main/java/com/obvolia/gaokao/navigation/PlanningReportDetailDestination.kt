/*
 * Reads the "planningReportId" argument and shows PlanningReportDetailScreen for that report,
 * using the shared navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.ai.reportdetail.PlanningReportDetailScreen

/**
 * 生涯规划报告详情
 */
internal class PlanningReportDetailDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // This key must match the argument name in the route. If the key or the bundle is absent,
        // the screen receives "".
        val reportId = backStackEntry.arguments?.getString("planningReportId") ?: ""

        PlanningReportDetailScreen(
            navActions = navActions,
            reportId = reportId
        )
    }
}
