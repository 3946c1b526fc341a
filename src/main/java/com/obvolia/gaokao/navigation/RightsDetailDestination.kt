/*
 * Shows the rights detail screen, which takes nothing from the back-stack entry and receives only
 * the navigation actions, passed by position.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.member.detail.RightsDetailScreen

class RightsDetailDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        RightsDetailScreen(navActions)
    }
}
