package com.obvolia.gaokao.main.ai.detail.model

/**
 * 扩展数据（ext 字段）
 * 用于存储报告结果、风险等级等结构化数据
 */
data class MessageExtraData(
    // 语音消息时长
    val duration: Long? = null,

    // 报告结果数据（用于 REPORT_CARD 消息）
    val reportId: String? = null,
    val reportResult: ReportResultData? = null,

    // 消息状态标记
    val isComplete: Boolean = true,          // 是否完成加载（AI消息未完成时 isComplete=false）
    val isError: Boolean = false,            // 是否加载失败
    val riskDiagnosisMode: Int = 0,          // 测评模式（风险/诊断）
    val typewriterCompleted: Boolean = false // 打字完成标记（已持久化的 AI 消息是否已完成打字机动画）
)
