/*
 * Navigation destination for the exam paper page; invoking it with an animation scope and
 * back-stack entry renders PaperScreen with the shared navActions and takes no route arguments.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.paper.PaperScreen

/**
 * 试卷页面路由
 *
 * @property navActions 导航操作实例
 */
@Immutable
internal class PaperRoute(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        PaperScreen(navActions = navActions)
    }
}
