/*
 * Immutable state holder in which every field has a default, so SettingUiState() builds a full
 * starting state with both loading states Initial.
 */
package com.obvolia.gaokao.main.mine.setting

import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.model.UserInfo

data class SettingUiState(
    val userInfo: UserInfo = UserInfo(),
    val version: String = "4.1.1",
    val cacheSize: String = "0B",
    val logoutState: LoadingState<String> = LoadingState.Initial,
    val avatarUpdateState: LoadingState<String> = LoadingState.Initial
)
