/*
 * Reads "enrollId" and "aspirationId" from the back-stack entry and opens MajorAnalysisScreen with
 * them and the navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.volunteer.analysis.major.MajorAnalysisScreen

internal class MajorAnalysisDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing bundle or key yields an empty enrollId, never null.
        val enrollId = backStackEntry.arguments?.getString("enrollId") ?: ""
        // An empty string is turned into null, so the screen only gets a non-empty id or null.
        val aspirationId = backStackEntry.arguments?.getString("aspirationId")?.takeIf { it.isNotEmpty() }
        MajorAnalysisScreen(
            navActions,
            enrollId,
            aspirationId
        )
    }
}
