/*
 * Renders the order list screen as a navigation destination. It needs no route arguments and
 * passes only the shared navigation actions to the screen.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.order.OrderListScreen

internal class OrderListDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        OrderListScreen(navActions = navActions)
    }
}
