/*
 * Opens the school ranking list for a ranking type and title read from the back-stack entry,
 * forwarding both with the navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.school.rank.SchoolRankListScreen

class SchoolRankListDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Unlike the other destinations here, missing values fall back to type "1" and a fixed
        // default title rather than empty strings.
        val type = entry.arguments?.getString("type") ?: "1"
        val title = entry.arguments?.getString("title") ?: "学校排名"

        SchoolRankListScreen(
            navActions = navActions,
            type = type,
            title = title
        )
    }
}
