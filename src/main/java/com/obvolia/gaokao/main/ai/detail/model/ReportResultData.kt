package com.obvolia.gaokao.main.ai.detail.model

/**
 * 报告结果数据（用于报告卡片消息）
 * 与 ext.reportResult 字段对应
 */
data class ReportResultData(
    val reportId: String = "",          // 报告ID
    val title: String = "",             // 报告标题
    val createTime: String = "",        // 生成时间
    val partCount: Int = 6,             // 第几部分（1~6）
    val province: String = "",          // 所属省份
    val subject: String = "",           // 意向科目
    val score: String = "",             // 考生成绩
    val rank: String = "",              // 考生排名
    val chongCount: Int? = 0,              // 冲刺院校数
    val wenCount: Int? = 0,               // 稳妥院校数
    val baoCount: Int? = 0,             // 保底院校数
    val batchName: String = "",         // 批次名称
    val actCount: Int? = 0,                // 实际生成院校数
    val allCount: Int? = 0,                // 总计院校数（推算值）
    val riskLevel: String = "",         // 风险等级（保守/平稳/进取）
    val aiAnalysis: String = "",        // AI分析摘要
    val aspirationId: String = ""        // 志愿ID（用于查看志愿）
) {
    // 计算总计院校数
    val totalCount: Int
        get() = (chongCount ?: 0) + (wenCount ?: 0) + (baoCount ?: 0)
}
