package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.user.prefer.PreferItemChangeScreen
import kotlin.jvm.functions.Function4

class PreferItemChangeComposable(private val navActions: AppNavigationActions) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // The fallback 2 applies only when the entry has no argument bundle. With a bundle but no
        // "preferItemStep" key, getInt yields 0.
        PreferItemChangeScreen(
            navActions = navActions,
            id = entry.arguments?.getInt("preferItemStep") ?: 2
        )
    }

}
