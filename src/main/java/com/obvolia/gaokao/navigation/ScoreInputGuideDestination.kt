/*
 * Wraps ScoreInputGuideScreen as a navigation destination that forwards only the navigation
 * actions and takes nothing from the back stack entry.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.obvolia.gaokao.feature.user.prefer.ScoreInputGuideScreen

/**
 * 成绩录入引导页。
 */
internal class ScoreInputGuideDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ScoreInputGuideScreen(navActions = navActions)
    }
}
