/*
 * Navigation destination for the public exam page that opens on a chosen tab, read from the
 * tabIndex route argument and passed to PublicExamScreen as initialTabIndex along with the shared
 * navActions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.job.publicexam.PublicExamScreen

/**
 * 公务员考试信息路由
 *
 * @property navActions 导航操作实例
 */
@Immutable
internal class PublicExamRoute(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // 提取 tabIndex 参数
        val tabIndex = backStackEntry.arguments?.getInt("tabIndex") ?: 0
        // A missing arguments bundle and a missing tabIndex key both yield index 0, since getInt
        // also returns 0 for an absent key.
        PublicExamScreen(
            navActions = navActions,
            initialTabIndex = tabIndex
        )
    }
}
