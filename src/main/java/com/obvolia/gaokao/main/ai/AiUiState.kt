/*
 * Immutable AI screen state whose defaults describe a logged-out, idle view with six preset
 * questions.
 */
package com.obvolia.gaokao.main.ai

import com.obvolia.gaokao.model.UserInfo

/**
 * As a data class, each change needs copy, producing a new instance.
 */
data class AiUiState(
    val isLoggedIn: Boolean = false,
    val userInfo: UserInfo? = null,
    val isLoading: Boolean = false,
    val inputText: String = "",
    val showVipCheck: Boolean = false,
    val questions: List<String> = listOf(
            "有哪些专业就业前景好？",
            "我希望留在本省读大学...",
            "高考志愿填报的基本规则有哪些？",
            "高考专业该如何选择？",
            "如何判断一所大学的实力？",
            "志愿填报时如何拉开梯度？"
        ),
    val noAvailableBatch: Boolean = false,
    val checkingBatch: Boolean = false
)
