/*
 * Renders the order detail screen for its route. It reads no order identifier from the back-stack
 * entry, so only the navigation actions reach the screen.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.order.detail.OrderDetailScreen

internal class OrderDetailDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        OrderDetailScreen(navActions = navActions)
    }
}
