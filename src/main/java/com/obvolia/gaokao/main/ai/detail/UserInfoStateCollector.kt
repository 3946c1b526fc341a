/*
 * Converts each emitted cloud user record with toUserInfo and stores the result in the UI state's
 * userInfo; a null emission sets userInfo to null rather than keeping the old value.
 */
package com.obvolia.gaokao.main.ai.detail

import com.mj.data.college.model.UserInfoCloud
import com.obvolia.gaokao.model.toUserInfo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * 把云端用户信息转换后写入 viewModel 的 UI 状态（AiDetailUiState.userInfo）。
 */
internal class UserInfoStateCollector(
    private val viewModel: AiDetailViewModel
) : FlowCollector<UserInfoCloud?> {
    override suspend fun emit(cloud: UserInfoCloud?) {
        viewModel._uiState.update { _state ->
            _state.copy(userInfo = cloud?.toUserInfo())
        }
    }
}
