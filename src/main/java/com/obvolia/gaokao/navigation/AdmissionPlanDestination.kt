/*
 * Wraps AdmissionPlanScreen as a navigation destination that hands on the shared navigation
 * actions and does not use the transition scope or the back stack entry.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.obvolia.gaokao.feature.school.admission.AdmissionPlanScreen

/**
 * 招生计划页，使用 [AdmissionPlanScreen]。
 */
internal class AdmissionPlanDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        AdmissionPlanScreen(navActions = navActions)
    }
}
