/*
 * Renders PreferenceGuideScreen for a back-stack entry, starting it at the step given by the
 * startStep integer argument.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.user.prefer.PreferenceGuideScreen

class PreferenceGuideComposable(private val navActions: AppNavigationActions) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // A null bundle and a missing key both yield 0, since Bundle.getInt defaults to 0 for
        // absent keys.
        PreferenceGuideScreen(
            navActions = navActions,
            startStep = entry.arguments?.getInt("startStep") ?: 0
        )
    }

}
