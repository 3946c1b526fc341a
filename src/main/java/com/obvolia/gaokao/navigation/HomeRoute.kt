/*
 * Composable destination for the home page; invoking it reads nothing from the back-stack entry
 * and renders HomeScreen, giving it navActions so the screen can trigger navigation.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.home.HomeScreen

@Immutable
internal class HomeRoute(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        HomeScreen(navActions = navActions)
    }
}
