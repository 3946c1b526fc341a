package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.rank.RankScreen
import kotlin.jvm.functions.Function4

class RankComposable(private val navActions: AppNavigationActions) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // With no argument bundle the tab falls back to 0, and Bundle.getInt also returns 0 for a
        // missing key, so both cases open the first tab.
        RankScreen(
            mainNavHostActions = navActions,
            rankTabIndex = entry.arguments?.getInt("rankTabIndex") ?: 0,
        )
    }

}
