/*
 * Wraps SchoolFilterScreen as a callable navigation destination, passing it both the navigation
 * actions and the current back stack entry.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.school.filter.SchoolFilterScreen

/**
 * 院校筛选页面导航目的地。
 */
internal class AppNavGraphSchoolFilterScreen(
    private val navActions: AppNavigationActions,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Passing the whole entry gives SchoolFilterScreen this destination's entry rather than
        // just selected arguments.
        SchoolFilterScreen(
            navActions = navActions,
            backStackEntry = backStackEntry
        )
    }
}
