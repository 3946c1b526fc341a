/*
 * Wraps JobScreen as a composable destination; the animation scope and back-stack entry fit the
 * navigation host's content signature but are not read.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.job.JobScreen

class JobComposable(private val navActions: AppNavigationActions) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        JobScreen(
            navActions = navActions,
        )
    }

}
