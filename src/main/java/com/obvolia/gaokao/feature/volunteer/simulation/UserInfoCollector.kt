/*
 * Converts each non-null cloud user info and stores it in _userInfo. When the filter state's isVip
 * disagrees with isVip for the new info, it copies isSuperVip into the filter state.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.model.UserInfoCloud
import com.obvolia.gaokao.model.isVip
import com.obvolia.gaokao.model.toUserInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class UserInfoCollector(
    private val model: VolunteerSimulationViewModel
) : FlowCollector<UserInfoCloud?> {

    override suspend fun emit(value: UserInfoCloud?) {
        // Null emissions are ignored, which leaves the previous user info in place.
        if (value != null) {
            val userInfo = value.toUserInfo()
            model._userInfo.value = userInfo
            if (model._filterState.value.isVip != isVip(userInfo)) {
                Timber.i("isVip = ${isVip(userInfo)}")
                model._filterState.update { state ->
                    state.copy(isSuperVip = userInfo.isSuperVip)
                }
            }
        }
    }
}
