/*
 * Renders the standard user agreement screen as a navigation destination. It reads nothing from
 * the back-stack entry and passes only the shared navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.mine.userAgreement.UserAgreementScreen

internal class UserAgreementDestination(private val navActions: AppNavigationActions) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        UserAgreementScreen(navActions = navActions)
    }
}
