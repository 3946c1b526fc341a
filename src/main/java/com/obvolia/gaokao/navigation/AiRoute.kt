/*
 * Composable navigation destination that reads nothing from its back-stack entry and simply shows
 * AiScreen, handing it the shared AppNavigationActions so the screen can navigate onward.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.ai.AiScreen

@Immutable
internal class AiRoute(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        AiScreen(navActions = navActions)
    }
}
