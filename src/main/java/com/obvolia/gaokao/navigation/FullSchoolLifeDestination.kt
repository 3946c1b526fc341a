/*
 * Renders the full school life screen for the schoolId read from the back-stack entry, passing
 * along the shared navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.school.detail.fullLife.FullSchoolLifeScreen

class FullSchoolLifeDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Missing argument data becomes an empty string, never null.
        val schoolId = entry.arguments?.getString("schoolId") ?: ""
        FullSchoolLifeScreen(navActions = navActions, schoolId = schoolId)
    }
}
