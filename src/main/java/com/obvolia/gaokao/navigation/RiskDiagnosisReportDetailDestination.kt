/*
 * Reads the "riskDiagnosisReportId" argument and hands it, with the navigation actions, to
 * RiskDiagnosisReportDetailScreen.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.ai.reportdetail.RiskDiagnosisReportDetailScreen

internal class RiskDiagnosisReportDetailDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing bundle or key becomes an empty reportId instead of null.
        val reportId = backStackEntry.arguments?.getString("riskDiagnosisReportId") ?: ""
        RiskDiagnosisReportDetailScreen(
            navActions = navActions,
            reportId = reportId,
        )
    }
}
