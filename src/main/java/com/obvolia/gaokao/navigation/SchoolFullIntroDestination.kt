/*
 * Shows the full school introduction using a school id from this entry's arguments and a JSON
 * string that the screen below left in its own saved state.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.obvolia.gaokao.feature.school.detail.fullintro.SchoolFullIntroScreen

/**
 * 学校完整介绍页。
 *
 * schoolContentJson 从上一个 back stack entry 的 SavedStateHandle 读取，不走导航路径参数。
 */
internal class SchoolFullIntroDestination(
    private val navController: NavHostController,
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val schoolId = backStackEntry.arguments
            ?.getString("schoolId").orEmpty()
        // Reads from the previous entry, not this one, so the value is found only if that screen
        // stored it under schoolContentJson before navigating; otherwise null is passed on.
        val schoolContentJson =
            navController.previousBackStackEntry?.savedStateHandle?.get<String>("schoolContentJson")
        SchoolFullIntroScreen(
            navActions = navActions,
            schoolId = schoolId,
            schoolContentJson = schoolContentJson
        )
    }
}
