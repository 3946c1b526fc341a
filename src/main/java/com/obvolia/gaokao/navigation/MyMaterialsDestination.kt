/*
 * Renders the user's materials screen as a navigation destination. It reads no arguments from the
 * back-stack entry and passes along only the shared navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.materials.MyMaterialsScreen

internal class MyMaterialsDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        MyMaterialsScreen(navActions = navActions)
    }
}
