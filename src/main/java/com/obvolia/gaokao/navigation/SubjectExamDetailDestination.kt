/*
 * Renders a subject exam's detail screen. It reads the exam id and the subject value from the
 * route arguments and passes both, then the navigation actions, to SubjectExamDetailScreen.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.paper.detailpage.subjectexam.SubjectExamDetailScreen

internal class SubjectExamDetailDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val subjectExamId = backStackEntry.arguments?.getString("subjectExamId") ?: ""
        // Like the id, a missing subject argument becomes an empty string, and each value defaults
        // independently.
        val subjectExamSubject = backStackEntry.arguments?.getString("subjectExamSubject") ?: ""
        SubjectExamDetailScreen(subjectExamId, subjectExamSubject, navActions)
    }
}
