package com.obvolia.gaokao.main.ai.detail.model

/**
 * AI聊天记录报告结果实体类
 * 用于存储报告的详细结果数据
 */
data class AiChatReportResult(
    /** 报告标题 */
    val title: String = "",
    /** 创建时间描述 */
    val createTime: String = "",
    /** 分册数量 */
    val partCount: Int = 6,
    /** 省份 */
    val province: String = "",
    /** 科目 */
    val subject: String = "",
    /** 分数 */
    val score: String = "",
    /** 位次 */
    val rank: String = "",
    /** 冲院校数量 */
    val chongCount: Int? = 0,
    /** 稳院校数量 */
    val wenCount: Int? = 0,
    /** 保院校数量 */
    val baoCount: Int? = 0,
    /** 志愿表ID */
    val aspirationId: String = ""
)
