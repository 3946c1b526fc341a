/*
 * Displays the full special config screen for one school, taking its id from the entry's schoolId
 * argument and handing over the navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.school.detail.fullSpecial.FullSpecialConfigScreen

class FullSpecialConfigDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Falls back to an empty id when the argument is absent.
        val schoolId = entry.arguments?.getString("schoolId") ?: ""
        FullSpecialConfigScreen(navActions = navActions, schoolId = schoolId)
    }
}
