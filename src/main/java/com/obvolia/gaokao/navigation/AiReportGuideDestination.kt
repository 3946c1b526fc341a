/*
 * Renders AiReportGuideScreen with the shared navigation actions and ignores both the animation
 * scope and the back-stack entry.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.ai.AiReportGuideScreen

internal class AiReportGuideDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        AiReportGuideScreen(navActions)
    }
}
