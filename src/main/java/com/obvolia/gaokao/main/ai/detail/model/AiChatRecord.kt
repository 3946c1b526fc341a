package com.obvolia.gaokao.main.ai.detail.model

/**
 * AI聊天记录实体类
 * 用于存储用户与AI的聊天记录，包括会话数据和报告数据
 */
data class AiChatRecord(
    /** 记录ID，使用创建时间戳生成 */
    val id: Long = System.currentTimeMillis(),
    /** 记录标题 */
    val title: String = "",
    /** 创建时间戳（毫秒） */
    val createTime: Long = System.currentTimeMillis(),
    /** 关联的会话列表 */
    val sessions: List<AiChatSession> = emptyList(),
    /** 最后更新时间戳（毫秒） */
    val updateTime: Long = System.currentTimeMillis()
)
