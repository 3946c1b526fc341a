/*
 * Navigation destination for the national exam analysis page: marked @Immutable and holding only
 * its navActions, it renders NationalExamAnalysisScreen with those actions each time it is invoked
 * and reads no route arguments.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.job.publicexam.subScreen.nationalExam.NationalExamAnalysisScreen

/**
 * 国考分析路由
 *
 * @property navActions 导航操作实例
 */
@Immutable
internal class NationalExamAnalysisRoute(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        NationalExamAnalysisScreen(
            navActions = navActions
        )
    }
}
