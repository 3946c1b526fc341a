/*
 * Renders the full monthly mock exam list for its route. The list needs nothing from the
 * back-stack entry, only the shared navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.paper.mockexam.MockExamMonthlyAllList

internal class MockExamMonthlyAllListDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        MockExamMonthlyAllList(navActions)
    }
}
