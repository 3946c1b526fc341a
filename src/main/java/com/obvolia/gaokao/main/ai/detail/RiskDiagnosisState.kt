package com.obvolia.gaokao.main.ai.detail

// ========== 风险评估状态 ==========

/**
 * 风险评估流程状态
 */
data class RiskDiagnosisState(
    val showVolunteerList: Boolean = false,
    val selectedVolunteerId: String? = null,
    val isTyping: Boolean = false,
    val typedText: String = "",
    val typewriterCompleted: Boolean = false
)
