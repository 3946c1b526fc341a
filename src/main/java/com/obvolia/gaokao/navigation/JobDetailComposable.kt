/*
 * Renders JobDetailScreen for its destination with only the shared navigation actions; no
 * arguments are read from the back-stack entry, so nothing from the route reaches the screen
 * through this call.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.job.detail.JobDetailScreen

class JobDetailComposable(private val navActions: AppNavigationActions) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        JobDetailScreen(
            navActions = navActions,
        )
    }

}
