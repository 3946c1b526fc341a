package com.obvolia.gaokao.main.ai.detail

// ========== 风险评估状态 ==========

/**
 * 风险评估流程状态
 */
data class RiskDiagnosisState(
    val isLoadingVolunteers: Boolean = false,
    val selectedVolunteerId: String? = null,
    val isTyping: Boolean = false,
    val typingText: String = "",
    val showContinueButton: Boolean = false
)
