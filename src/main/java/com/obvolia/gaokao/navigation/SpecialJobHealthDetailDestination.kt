/*
 * Builds the job prospects and physical requirements detail screen from the specialId route
 * argument and the navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.obvolia.gaokao.feature.special.detail.jobhealth.SpecialJobHealthDetailScreen

/**
 * 就业前景与身体要求详情页。
 */
internal class SpecialJobHealthDetailDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // orEmpty makes the id an empty string when the arguments bundle or its key is missing.
        val specialId = backStackEntry.arguments?.getString("specialId").orEmpty()
        SpecialJobHealthDetailScreen(
            navActions = navActions,
            specialId = specialId
        )
    }
}
