package com.obvolia.gaokao.main.ai

import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord

/**
 * AI 页面的初始意图
 */
sealed class AiInitIntent {

    // 无初始意图
    data object None : AiInitIntent()

    /**
     * 普通查询
     *
     * @property query String 查询内容
     * @property queryType AiQueryType 查询类型
     * @property currentRecordId Long 当前记录ID
     */
    data class NormalQuery(
        val query: String,
        val queryType: AiQueryType = AiQueryType.NORMAL,
        val currentRecordId: Long? = null
    ) : AiInitIntent()

    /**
     * 报告查询
     *
     * @property query String 查询内容
     * @property reportId String 报告ID
     * @property regenerateRecordId Long 重新生成的记录ID
     * @property queryType AiQueryType 查询类型
     */
    data class ReportQuery(
        val query: String,
        val reportId: String,
        val regenerateRecordId: Long? = null,
        val queryType: AiQueryType = AiQueryType.REPORT
    ) : AiInitIntent()

    /**
     * 风险诊断（从志愿列表跳转）
     *
     * @property query String 查询内容
     * @property aspirationId String 志愿ID
     */
    data class RiskDiagnosisFromVolunteerList(
        val query: String,
        val aspirationId: String
    ) : AiInitIntent()

    /**
     * 加载历史记录
     *
     * @property record AiChatRecord 对话记录
     */
    data class LoadRecord(val record: AiChatRecord) : AiInitIntent()
}
