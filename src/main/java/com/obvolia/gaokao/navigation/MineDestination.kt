/*
 * Renders MineScreen with the shared navigation actions; the entry's arguments and the animation
 * scope are unused.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.mine.MineScreen

internal class MineDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        MineScreen(
            navActions = navActions
        )
    }
}
