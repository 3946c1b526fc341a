/*
 * Wraps SpecialFindScreen as a callable navigation destination that passes along only the
 * navigation actions given at construction.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.special.SpecialFindScreen

/**
 * 专业查找页面导航目的地。
 */
internal class AppNavGraphSpecialFindScreen(
    private val navActions: AppNavigationActions,
) {

    /**
     * The invoke operator lets the destination be called like a composable function.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        SpecialFindScreen(
            navActions = navActions
        )
    }
}
