package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.aspiration.detail.AspirationDetailScreen
import kotlin.jvm.functions.Function4

class AspirationDetailComposable(private val navActions: AppNavigationActions) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Each of the five string arguments falls back to "" when the bundle or key is missing, so
        // the screen never receives null and must treat an empty string as absent.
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
