/*
 * Shows ImageViewerScreen with the shared navigation actions and reads no arguments from the
 * back-stack entry.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.ai.ImageViewerScreen

/**
 * 图片查看目的地
 */
internal class ImageViewerDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        ImageViewerScreen(navActions)
    }
}
