/*
 * Wraps ProvinceLineScreen as a navigation destination that forwards only the shared navigation
 * actions and reads nothing from the back stack entry.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.obvolia.gaokao.feature.score.line.ProvinceLineScreen

/**
 * 各省录取分数线页，使用 [ProvinceLineScreen]。
 */
internal class ProvinceLineDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ProvinceLineScreen(navActions = navActions)
    }
}
