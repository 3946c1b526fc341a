/*
 * Opens the major detail screen with the specialId argument, the navigation actions and the back
 * stack entry that hosts it.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.obvolia.gaokao.feature.special.detail.SpecialDetailScreen

/**
 * 专业详情页。
 */
internal class SpecialDetailDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val specialId = backStackEntry.arguments?.getString("specialId").orEmpty()
        // Unlike the other detail destinations, this one also passes the back stack entry itself
        // as parentEntry; a missing bundle or key yields an empty specialId.
        SpecialDetailScreen(
            navActions = navActions,
            specialId = specialId,
            parentEntry = backStackEntry
        )
    }
}
