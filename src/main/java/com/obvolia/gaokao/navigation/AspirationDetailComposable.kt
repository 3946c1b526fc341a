/*
 * Renders AspirationDetailScreen for a back-stack entry, pulling five string arguments from its
 * bundle and handing them over with the shared navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.aspiration.detail.AspirationDetailScreen

class AspirationDetailComposable(private val navActions: AppNavigationActions) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // An absent argument, or a null arguments bundle, becomes an empty string, so the screen
        // always receives non-null text.
        AspirationDetailScreen(
            navActions = navActions,
            aspirationId = entry.arguments?.getString("aspirationId") ?: "",
            aspName = entry.arguments?.getString("aspName") ?: "",
            batchNo = entry.arguments?.getString("batchNo") ?: "",
            simpleSub = entry.arguments?.getString("simpleSub") ?: "",
            score = entry.arguments?.getString("score") ?: ""
        )
    }

}
