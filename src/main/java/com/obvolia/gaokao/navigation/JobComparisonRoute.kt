/*
 * Navigation destination for the job comparison page: it keeps the AppNavigationActions given at
 * construction and, on each invocation, renders JobComparisonScreen with them, taking nothing from
 * the back-stack entry.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.job.comparison.JobComparisonScreen

/**
 * 职业对比路由
 *
 * @property navActions 导航操作实例
 */
@Immutable
internal class JobComparisonRoute(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        JobComparisonScreen(navActions = navActions)
    }
}
