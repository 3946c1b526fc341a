/*
 * Shows the collection list screen for this route and passes on the navigation actions; neither
 * the animation scope nor the back stack entry is used.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.mine.collectionList.CollectionListScreen

/**
 * As a composable function object, an instance can be passed as the content of a route.
 */
internal class CollectionListDestination(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) =
        CollectionListScreen(navActions = navActions)
}
