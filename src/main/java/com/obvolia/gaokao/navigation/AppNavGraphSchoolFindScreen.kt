/*
 * Wraps SchoolFindScreen as a navigation destination, passing it the navigation actions and an
 * autoFocus flag read from the entry's arguments.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.school.SchoolFindScreen

/**
 * 院校查找页面导航目的地。
 *
 * 从导航参数读取 autoFocus，缺省为 false。
 */
internal class AppNavGraphSchoolFindScreen(
    private val navActions: AppNavigationActions,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // If the entry has no arguments bundle, the Elvis gives false, and Bundle.getBoolean also
        // returns false when the key is absent.
        val autoFocus = backStackEntry.arguments?.getBoolean("autoFocus") ?: false
        SchoolFindScreen(
            navActions = navActions,
            autoFocus = autoFocus
        )
    }
}
