/*
 * Opens the mock exam detail screen for the exam id stored under mockExamId in the back-stack
 * entry.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.paper.detailpage.mockexam.MockExamDetailScreen

class MockExamDetailDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val mockExamId = entry.arguments?.getString("mockExamId") ?: ""
        // Arguments are passed by position, with the id first and then the navigation actions.
        MockExamDetailScreen(mockExamId, navActions)
    }
}
