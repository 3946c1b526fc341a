/*
 * Wraps LoginScreen as a callable navigation destination that passes along the navigation actions
 * given at construction.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.user.login.LoginScreen

/**
 * 登录页面导航目的地。
 */
internal class AppNavGraphLoginScreen(
    private val navActions: AppNavigationActions
) {
    /**
     * The invoke operator lets an instance be called like a composable function.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        LoginScreen(
            navActions = navActions
        )
    }
}
