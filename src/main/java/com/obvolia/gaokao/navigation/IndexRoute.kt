/*
 * Composable destination for the index page, written as a class implementing the composable
 * function type so it can stand in for a content lambda; it renders IndexScreen with navActions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.index.IndexScreen

@Immutable
internal class IndexRoute(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        IndexScreen(navActions = navActions)
    }
}
