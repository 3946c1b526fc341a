/*
 * Renders the expert data detail screen for a back-stack entry, forwarding its id and type
 * arguments along with the navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.expertData.ExpertDataDetailScreen

class ExpertDataDetailDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val expertDataId = entry.arguments?.getString("expertDataId") ?: ""
        val expertDataType = entry.arguments?.getString("expertDataType") ?: ""
        // The route's expertDataType argument becomes the screen's defaultType; a missing value
        // arrives as an empty string.
        ExpertDataDetailScreen(
            itemId = expertDataId,
            defaultType = expertDataType,
            navActions = navActions
        )
    }
}
