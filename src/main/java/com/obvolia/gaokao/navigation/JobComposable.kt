package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.job.JobScreen
import kotlin.jvm.functions.Function4

/**
 * Route body for the job screen. It reads no route arguments, so every entry renders the same way.
 */
class JobComposable(private val navActions: AppNavigationActions) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        JobScreen(
            navActions = navActions,
        )
    }

}
