/*
 * Shows the preference change screen and passes it the navigation actions by position, without
 * reading any route arguments.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.user.prefer.PreferChangeScreen

/**
 * As a composable function object, an instance can be passed as the content of a route.
 */
internal class PreferChangeDestination(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) =
        PreferChangeScreen(navActions)
}
