/*
 * Holds one chat message's text, sender side, error and completion flags, an optional report
 * result and the diagnosis mode.
 */
package com.obvolia.gaokao.main.ai.detail.model

data class AiChatMessage(
    val content: String = "",
    val isFromUser: Boolean = false,
    val timestamp: Long = System.currentTimeMillis(),
    val isError: Boolean = false,
    val isComplete: Boolean = false,
    val reportResult: AiChatReportResult? = null,
    val riskDiagnosisMode: Int = 0,
    // 标记消息的打字机动画是否已完成
    val typewriterCompleted: Boolean = false
)
