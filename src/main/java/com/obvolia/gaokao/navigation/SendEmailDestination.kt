/*
 * Reads eight string arguments from the back stack entry and passes them unchanged to the email
 * sending screen, together with the navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.aspiration.my.SendEmailScreen

internal class SendEmailDestination(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Each value stays nullable. It is null when the entry has no arguments bundle or the key
        // is absent, and unlike the message detail route no default is applied.
        val aspirationId = backStackEntry.arguments?.getString("aspirationId")
        val aspName = backStackEntry.arguments?.getString("aspName")
        val alreadyCount = backStackEntry.arguments?.getString("alreadyCount")
        val allCount = backStackEntry.arguments?.getString("allCount")
        val batchNo = backStackEntry.arguments?.getString("batchNo")
        val simpleSub = backStackEntry.arguments?.getString("simpleSub")
        val score = backStackEntry.arguments?.getString("score")
        val createTime = backStackEntry.arguments?.getString("createTime")
        // Arguments are passed by name, so the order in which they are read does not matter. The
        // value read from the aspirationId key goes to the parameter named id.
        SendEmailScreen(
            navActions = navActions,
            id = aspirationId,
            aspName = aspName,
            alreadyCount = alreadyCount,
            allCount = allCount,
            batchNo = batchNo,
            score = score,
            createTime = createTime,
            simpleSub = simpleSub
        )
    }
}
