/*
 * Loads the cloud user profile once, stores it, and refreshes the super-VIP flag in the filter
 * state only when the VIP status differs from the filter's.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.obvolia.gaokao.model.isVip
import com.obvolia.gaokao.model.toUserInfo
import kotlinx.coroutines.flow.first

suspend fun VolunteerSimulationViewModel.loadUserInfoIfNeeded() {
    if (isUserInfoLoadedForRefresh) return

    // Only the first emission is used, and a null profile leaves the loaded flag false, so the
    // next call tries again.
    userRepository.getUserInfoCloudFlow().first()?.let {
        val newUserInfo = it.toUserInfo()
        _userInfo.value = newUserInfo
        // 只在 VIP 状态变化时更新 FilterState
        if (_filterState.value.isVip != newUserInfo.isVip) {
            silentUpdateFilterState {
                copy(
                    isSuperVip = newUserInfo.isSuperVip()
                )
            }
        }
        isUserInfoLoadedForRefresh = true
    }
}
