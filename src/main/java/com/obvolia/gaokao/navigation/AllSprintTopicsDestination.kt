/*
 * Wraps the sprint-topics list screen as a navigation destination that renders
 * AllSprintTopicsScreen with the shared navigation actions, reading nothing from the back-stack
 * entry.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.paper.mockexam.AllSprintTopicsScreen

internal class AllSprintTopicsDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        AllSprintTopicsScreen(navActions)
    }
}
