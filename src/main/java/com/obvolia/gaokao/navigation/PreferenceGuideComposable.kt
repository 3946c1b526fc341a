package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.user.prefer.PreferenceGuideScreen
import kotlin.jvm.functions.Function4

class PreferenceGuideComposable(private val navActions: AppNavigationActions) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // startStep is passed as the screen's id. A missing bundle and a missing key both give 0,
        // since getInt defaults to 0.
        PreferenceGuideScreen(
            navActions = navActions,
            id = entry.arguments?.getInt("startStep") ?: 0
        )
    }

}
