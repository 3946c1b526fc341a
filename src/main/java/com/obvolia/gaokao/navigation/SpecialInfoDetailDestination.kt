/*
 * Builds the major basic-info detail screen from the specialId route argument and the shared
 * navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.obvolia.gaokao.feature.special.detail.info.SpecialInfoDetailScreen

/**
 * 专业基础信息详情页。
 *
 * specialId 来自 destination argument "specialId"。
 */
internal class SpecialInfoDetailDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A null arguments bundle or an absent key gives an empty id rather than null.
        val specialId = backStackEntry.arguments?.getString("specialId").orEmpty()
        SpecialInfoDetailScreen(
            navActions = navActions,
            specialId = specialId
        )
    }
}
