/*
 * Renders the sprint topic detail page for its route. The topicId argument is looked up as a
 * nullable String with no empty default.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.paper.detailpage.mockexam.MockExamSprintTopicsDetailPage

internal class MockExamSprintTopicsDetailDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The topic id is read but not passed on to the page.
        val topicId = backStackEntry.arguments?.getString("topicId")
        // The page receives only the navigation actions.
        MockExamSprintTopicsDetailPage(navActions)
    }
}
