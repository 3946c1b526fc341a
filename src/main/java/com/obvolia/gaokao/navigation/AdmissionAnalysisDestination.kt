/*
 * Builds the admission analysis screen from a back-stack entry. It reads the "docId",
 * "isMajorGroup" and "aspirationId" arguments and passes them, with the shared navigation actions,
 * to AdmissionAnalysisScreen.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.volunteer.analysis.school.AdmissionAnalysisScreen

internal class AdmissionAnalysisDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val docId = backStackEntry.arguments?.getString("docId") ?: ""
        // The true default applies only when the bundle is null, because Bundle.getBoolean returns
        // false for a missing key.
        val isMajorGroup = backStackEntry.arguments?.getBoolean("isMajorGroup") ?: true
        // An empty aspirationId becomes null, so "" and an absent value reach the screen the same
        // way.
        val aspirationId = backStackEntry.arguments?.getString("aspirationId")?.takeIf { it.isNotEmpty() }

        AdmissionAnalysisScreen(
            navActions,
            docId,
            isMajorGroup,
            aspirationId
        )
    }
}
