/*
 * Renders SettingScreen with the shared navigation actions, without reading any back-stack
 * arguments.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.mine.setting.SettingScreen

/**
 * 设置目的地
 */
internal class SettingDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        SettingScreen(
            navActions = navActions
        )
    }
}
