/*
 * Shows the advice input screen for this route and hands it the shared navigation actions; the
 * animation scope and back stack entry are not read.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.mine.advice.AdviceInputScreen

/**
 * Implements the composable two-argument lambda type, so an instance can be passed as the content
 * of a route.
 */
internal class AdviceInputDestination(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) =
        AdviceInputScreen(navActions = navActions)
}
