/*
 * Adapts OccupationCompensationPage to the navigation host's destination signature, forwarding the
 * shared AppNavigationActions under the page's actions parameter.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.rank.compensation.OccupationCompensationPage

class OccupationCompensationComposable(private val navActions: AppNavigationActions) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Scope and entry are ignored here, so route arguments are not forwarded to the page.
        OccupationCompensationPage(
            actions = navActions,
        )
    }

}
