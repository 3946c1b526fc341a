/*
 * Exposes OnePointPerSectionScreen as a callable navigation destination; the only input it
 * forwards is the navigation actions object given at construction.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.obvolia.gaokao.feature.score.section.OnePointPerSectionScreen

/**
 * 一分一段页。
 */
internal class OnePointPerSectionDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        OnePointPerSectionScreen(navActions = navActions)
    }
}
