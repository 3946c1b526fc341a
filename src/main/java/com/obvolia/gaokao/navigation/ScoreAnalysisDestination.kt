/*
 * Shows the score analysis screen for the school named by the entry's schoolId argument, forwarded
 * with the navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.school.detail.scoreAnalysis.ScoreAnalysisScreen

class ScoreAnalysisDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // An absent bundle or key gives an empty id, not null.
        val schoolId = entry.arguments?.getString("schoolId") ?: ""
        ScoreAnalysisScreen(
            navActions = navActions,
            schoolId = schoolId
        )
    }
}
