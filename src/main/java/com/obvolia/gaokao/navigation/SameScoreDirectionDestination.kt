/*
 * Exposes SameScoreDirectionScreen as a callable navigation destination that forwards the
 * navigation actions and uses no route arguments.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.obvolia.gaokao.feature.score.SameScoreDirectionScreen

/**
 * 同分去向页。
 */
internal class SameScoreDirectionDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        SameScoreDirectionScreen(navActions = navActions)
    }
}
