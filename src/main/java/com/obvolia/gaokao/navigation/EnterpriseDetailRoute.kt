/*
 * Navigation destination for the enterprise detail page: invoking it with an animation scope and
 * back-stack entry reads no route arguments and renders EnterpriseDetailScreen, passing only the
 * shared navActions for further navigation.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.job.enterprise.detail.EnterpriseDetailScreen

/**
 * 企业详情路由
 *
 * @property navActions 导航操作实例
 */
@Immutable
internal class EnterpriseDetailRoute(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        EnterpriseDetailScreen(navActions = navActions)
    }
}
