package com.obvolia.gaokao.feature.volunteer.analysis.school

/**
 * AI策略分析状态
 */
sealed class AiStrategyState {
    /** 空闲状态，未开始分析 */
    data object Idle : AiStrategyState()
    /** 正在生成AI策略 */
    data object Generating : AiStrategyState()
    /** 生成失败 */
    data class Error(val message: String) : AiStrategyState()
    /** 生成完成 */
    data object Completed : AiStrategyState()
}
