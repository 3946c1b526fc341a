/*
 * Immutable state for the mine screen: login flag, user info, the cloud aspiration list and its
 * load state, pending delete and export targets, and two counters.
 */
package com.obvolia.gaokao.main.mine

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.AspirationItemCloud
import com.obvolia.gaokao.model.UserInfo

/**
 * Every field has a default, so UserUiState() means not logged in, with an empty list and
 * LoadingState.Initial.
 */
data class UserUiState(
    val hasLogin: Boolean = false,
    val userInfo: UserInfo = UserInfo(),
    val aspirationList: List<AspirationItemCloud> = emptyList(),
    val getAspirationListState: LoadingState<List<AspirationItemCloud>> = LoadingState.Initial,
    /** 当前待删除的志愿 */
    val currentDeleteAspiration: AspirationItemCloud? = null,
    /** 当前待导出的志愿 */
    val currentExportAspiration: AspirationItemCloud? = null,
    /** 删除弹窗的版本号 */
    val deletePopupVersion: Int = 0,
    /** 未读消息数量 */
    val unreadCount: Int = 0
)
