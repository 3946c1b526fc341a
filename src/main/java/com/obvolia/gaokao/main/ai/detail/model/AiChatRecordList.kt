package com.obvolia.gaokao.main.ai.detail.model

/**
 * AI聊天记录列表实体类
 * 用于存储多个聊天记录
 */
data class AiChatRecordList(
    /** 聊天记录列表 */
    val records: List<AiChatRecord> = emptyList()
)
