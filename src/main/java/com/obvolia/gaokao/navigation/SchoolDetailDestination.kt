/*
 * Builds the school detail screen from a back stack entry by passing on the shared navigation
 * actions and the school id taken from the entry's arguments.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.obvolia.gaokao.feature.school.detail.SchoolDetailScreen

/**
 * 学校详情。schoolId 来自 destination arguments。
 */
internal class SchoolDetailDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val arguments = backStackEntry.arguments
        // orEmpty turns both a null bundle and an absent key into an empty id.
        val schoolId = arguments?.getString("schoolId").orEmpty()
        SchoolDetailScreen(
            navActions = navActions,
            schoolId = schoolId
        )
    }
}
