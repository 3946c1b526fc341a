/*
 * Rebuilds a member card object from a JSON string argument and opens the payment screen with it
 * and the navigation actions.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.mj.common.util.GsonUtils
import com.mj.data.college.model.MemberCardCloud
import com.obvolia.gaokao.main.member.pay.VipPayScreen

internal class VipPayDestination(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val memberCardJson = backStackEntry.arguments?.getString("memberCardJson")
        // If the memberCardJson argument is missing, the card is null and parsing is skipped.
        // Otherwise the JSON is parsed again on every recomposition, because the result is not
        // remembered.
        val memberCard = memberCardJson?.let {
            GsonUtils.fromJson(it, MemberCardCloud::class.java)
        }
        VipPayScreen(
            navActions,
            memberCard
        )
    }
}
