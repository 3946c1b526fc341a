/*
 * Shows the full institute screen for the school whose id is carried in the back-stack entry's
 * schoolId argument.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.school.detail.fullInstitute.FullInstituteScreen

class FullInstituteDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // An absent bundle or key yields an empty id rather than null.
        val schoolId = entry.arguments?.getString("schoolId") ?: ""
        FullInstituteScreen(navActions = navActions, schoolId = schoolId)
    }
}
