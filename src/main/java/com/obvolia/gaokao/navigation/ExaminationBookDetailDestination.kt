/*
 * Renders the examination book detail screen for its route. It takes the book's identifier from
 * the back-stack entry's arguments and passes it on together with the navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.paper.detailpage.examinationbook.ExaminationBookDetailScreen

internal class ExaminationBookDetailDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // If the argument bundle or the key is missing, this falls back to an empty string, so the
        // screen always receives a non-null String.
        val examinationBookDetailId = backStackEntry.arguments?.getString("examinationBookDetailId") ?: ""
        ExaminationBookDetailScreen(examinationBookDetailId, navActions)
    }
}
