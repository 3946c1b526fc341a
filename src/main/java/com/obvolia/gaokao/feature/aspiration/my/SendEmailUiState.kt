package com.obvolia.gaokao.feature.aspiration.my

import com.mj.data.college.common.LoadingState

/**
 * 发送邮件界面状态
 */
data class SendEmailUiState(
    val emailText: String = "",
    val sendEmailList: List<Map<String, Any>> = emptyList(),
    val getSendEmailListState: LoadingState<Unit> = LoadingState.Initial,
    val sendEmailResponse: LoadingState<Unit> = LoadingState.Initial,
    val showSendResultDialog: Boolean = false,
    val sendResultMessage: String = "",
    val currentPage: Int = 1,
    val pageSize: Int = 10,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val total: Int = 0
)
