package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.job.alljobs.AllJobsScreen
import kotlin.jvm.functions.Function4

class AllJobsComposable(private val navActions: AppNavigationActions) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // jobSelectMode is false when the bundle is absent, and getBoolean also gives false for a
        // missing key. jobCategory stays null when absent, not empty.
        AllJobsScreen(
            navActions = navActions,
            jobSelectMode = entry.arguments?.getBoolean("jobSelectMode") ?: false,
            jobCategory = entry.arguments?.getString("jobCategory")
        )
    }

}
