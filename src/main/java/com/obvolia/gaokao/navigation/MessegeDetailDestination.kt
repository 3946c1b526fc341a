/*
 * Reads a message id from the route arguments and opens the message detail screen with it and the
 * navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.mine.messegeList.detail.MessegeDetailScreen

internal class MessegeDetailDestination(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // If the arguments bundle or the messageId key is missing, the value falls back to an
        // empty string, so the screen always gets a non-null id.
        val messageId = it.arguments?.getString("messageId") ?: ""
        MessegeDetailScreen(messageId, navActions = navActions)
    }
}
