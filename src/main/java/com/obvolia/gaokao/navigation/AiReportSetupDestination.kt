/*
 * Reads an integer "reportType" argument and converts it to an AiQueryType through
 * AiQueryType.fromType. It then shows AiReportSetupScreen with that type and the navigation
 * actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.ai.AiReportSetupScreen
import com.obvolia.gaokao.main.ai.detail.AiQueryType

/**
 * AI报告设置页：未传 reportType 时按 REPORT 处理。
 */
internal class AiReportSetupDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The REPORT fallback covers only a null bundle, because Bundle.getInt returns 0 when the
        // key is absent.
        val reportType =
            backStackEntry.arguments?.getInt("reportType") ?: AiQueryType.REPORT.type
        val aiReportType = AiQueryType.fromType(reportType)

        AiReportSetupScreen(
            navActions,
            aiReportType,
        )
    }
}
