/*
 * Turns a back stack entry into an AspirationInputScreen call by reading two string arguments and
 * falling back when they are missing.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.obvolia.gaokao.feature.aspiration.AspirationInputScreen

/**
 * 意向录入页。from 缺省为 "home"，aspirationId 缺省为空串。
 */
internal class AspirationInputDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A null arguments bundle and an absent key both lead to the same fallback values, so the
        // screen never receives null for from or aspirationId.
        val arguments = backStackEntry.arguments
        val from = arguments?.getString("from") ?: "home"
        val aspirationId = arguments?.getString(
            "aspirationId"
        ) ?: ""
        AspirationInputScreen(
            navActions = navActions,
            from = from,
            aspirationId = aspirationId
        )
    }
}
