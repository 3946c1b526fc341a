/*
 * Adapts the all-jobs destination to the navigation host by reading the back-stack entry's
 * arguments and rendering AllJobsScreen with the shared AppNavigationActions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.job.alljobs.AllJobsScreen

class AllJobsComposable(private val navActions: AppNavigationActions) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // A missing jobSelectMode falls back to false, while a missing jobCategory is passed on as
        // null.
        AllJobsScreen(
            navActions = navActions,
            jobSelectMode = entry.arguments?.getBoolean("jobSelectMode") ?: false,
            jobCategory = entry.arguments?.getString("jobCategory")
        )
    }

}
