/*
 * Renders one subject of an examination. It pulls the subject id and the subject value from the
 * route's arguments and hands both, with the navigation actions, to ExaminationSubject.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.paper.detailpage.examination.ExaminationSubject

internal class ExaminationSubjectDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val examinationSubjectId = backStackEntry.arguments?.getString("examinationSubjectId") ?: ""
        // Each argument falls back to empty on its own, so one can arrive filled while the other
        // is an empty string.
        val examinationSubjectSubject = backStackEntry.arguments?.getString("examinationSubjectSubject") ?: ""
        ExaminationSubject(examinationSubjectId, examinationSubjectSubject, navActions)
    }
}
