/*
 * Navigation destination for the job comparison detail page; the class is itself a composable
 * function of scope and back-stack entry, and each invocation renders JobComparisonDetailScreen
 * with the shared navActions and no route arguments.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.job.comparison.detail.JobComparisonDetailScreen

/**
 * 职业对比详情路由
 *
 * @property navActions 导航操作实例
 */
@Immutable
internal class JobComparisonDetailRoute(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        JobComparisonDetailScreen(navActions = navActions)
    }
}
