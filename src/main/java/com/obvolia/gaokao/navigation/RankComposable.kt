/*
 * Renders RankScreen for a back-stack entry, choosing the initial tab from the rankTabIndex
 * integer argument.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.rank.RankScreen

class RankComposable(private val navActions: AppNavigationActions) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // A null bundle and a missing key both give index 0, as Bundle.getInt does for absent
        // keys.
        RankScreen(
            navActions = navActions,
            rankTabIndex = entry.arguments?.getInt("rankTabIndex") ?: 0,
        )
    }

}
