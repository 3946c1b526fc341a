/*
 * Opens the VIP payment screen for the given member card after a 300 ms pause that suspends the
 * caller.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.model.MemberCardCloud
import com.obvolia.gaokao.navigation.AppNavigationActions
import kotlinx.coroutines.delay

internal class VolunteerSimulationScreenVipPayNavigation(
    private val navActions: AppNavigationActions,
    private val memberCard: MemberCardCloud,
) {
    suspend operator fun invoke() {
        // Cancelling the coroutine during this delay skips the navigation.
        delay(300)
        navActions.navigateToVipPay(memberCard)
    }
}
