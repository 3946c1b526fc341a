/*
 * Renders the school ranking screen; no route arguments are read from the entry, so the screen
 * depends only on the navigation actions passed to it.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.school.rank.SchoolRankScreen

class SchoolRankDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SchoolRankScreen(navActions = navActions)
    }
}
