package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.job.detail.JobDetailScreen
import kotlin.jvm.functions.Function4

class JobDetailComposable(private val navActions: AppNavigationActions) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // No route arguments are passed on. The detail screen receives only the navigation
        // actions, whatever this entry carries.
        JobDetailScreen(
            navActions = navActions,
        )
    }

}
