/*
 * Wraps MyAspirationScreen as a navigation destination that passes on the shared navigation
 * actions and ignores both the animation scope and the back stack entry.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.obvolia.gaokao.feature.aspiration.my.MyAspirationScreen

/**
 * 我的意向页。
 */
internal class MyAspirationDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        MyAspirationScreen(
            navActions = navActions
        )
    }
}
