package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.rank.compensation.OccupationCompensationPage
import kotlin.jvm.functions.Function4

class OccupationCompensationComposable(private val navActions: AppNavigationActions) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Route body for the occupation compensation page. No arguments are taken from the entry,
        // only the shared navigation actions.
        OccupationCompensationPage(
            navActions = navActions,
        )
    }

}
