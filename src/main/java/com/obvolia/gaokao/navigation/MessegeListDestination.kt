/*
 * Shows the message list screen for this route and passes on the navigation actions; the animation
 * scope and back stack entry are ignored.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.mine.messegeList.MessegeListScreen

/**
 * As a composable function object, an instance can be passed as the content of a route.
 */
internal class MessegeListDestination(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) =
        MessegeListScreen(navActions = navActions)
}
