/*
 * Composable destination for the member page; it holds the navigation actions passed in at
 * construction and forwards them to MemberScreen, reading no arguments from the back-stack entry.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.member.MemberScreen

@Immutable
internal class MemberRoute(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        MemberScreen(navActions = navActions)
    }
}
