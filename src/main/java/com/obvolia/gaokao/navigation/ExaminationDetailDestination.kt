/*
 * Turns a back-stack entry into the examination detail page by reading the examination id from the
 * route arguments.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.paper.detailpage.examination.ExaminationDetailPage

internal class ExaminationDetailDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val examinationId = backStackEntry.arguments?.getString("examinationId") ?: ""
        // Absent arguments yield an empty id. The page takes the navigation actions first and the
        // id second.
        ExaminationDetailPage(navActions, examinationId)
    }
}
