/*
 * Pushes the cloud user info into the view model, setting the score flow and the province and user
 * info in UI state; a null emission changes nothing.
 */
package com.obvolia.gaokao.feature.aspiration

import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.model.toUserInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class UserInfoCloudCollector(private val viewModel: AspirationInputViewModel) :
    FlowCollector<com.mj.data.college.model.UserInfoCloud?> {
    override suspend fun emit(userInfoCloud: com.mj.data.college.model.UserInfoCloud?) {
        Timber.i("getUserInfoCloudFlow(): userInfoCloud = $userInfoCloud")
        // Null is ignored, so earlier score and user info remain.
        userInfoCloud?.let { infoCloud ->
            viewModel._score.update { infoCloud.toScore() }
            // The province is taken from a fresh toScore conversion, so it matches the score just
            // stored.
            viewModel._uiState.update { it.copy(province = infoCloud.toScore().province, userInfo = infoCloud.toUserInfo()) }
        }
    }
}
