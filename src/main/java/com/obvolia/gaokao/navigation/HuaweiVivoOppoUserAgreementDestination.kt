/*
 * Exposes this agreement screen variant as a navigation destination. It reads no route arguments
 * and renders the screen with only the shared navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.mine.userAgreement.HuaweiVivoOppoUserAgreementScreen

internal class HuaweiVivoOppoUserAgreementDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        HuaweiVivoOppoUserAgreementScreen(navActions = navActions)
    }
}
