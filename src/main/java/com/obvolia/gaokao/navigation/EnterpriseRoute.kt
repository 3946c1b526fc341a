/*
 * Navigation destination that, when invoked with a scope and back-stack entry, renders
 * EnterpriseScreen with the shared AppNavigationActions and reads no arguments from the entry.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.job.enterprise.EnterpriseScreen

@Immutable
internal class EnterpriseRoute(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        EnterpriseScreen(navActions = navActions)
    }
}
