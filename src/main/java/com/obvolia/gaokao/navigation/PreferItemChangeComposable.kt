/*
 * Renders PreferItemChangeScreen for a back-stack entry, taking the step to show from the
 * preferItemStep integer argument.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.user.prefer.PreferItemChangeScreen

class PreferItemChangeComposable(private val navActions: AppNavigationActions) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The 2 applies only when the arguments bundle is null; Bundle.getInt returns 0 for a
        // missing key.
        PreferItemChangeScreen(
            navActions = navActions,
            step = entry.arguments?.getInt("preferItemStep") ?: 2
        )
    }

}
