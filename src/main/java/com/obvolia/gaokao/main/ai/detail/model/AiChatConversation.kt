package com.obvolia.gaokao.main.ai.detail.model

/**
 * AI对话会话数据类
 * @property id 会话ID，使用时间戳标识
 * @property title 会话标题
 * @property createTime 会话创建时间戳
 * @property lastUpdateTime 最后更新时间戳
 * @property messageIds 会话中的消息ID列表
 */
data class AiChatConversation(
    val id: Long = System.currentTimeMillis(),
    val title: String = "",
    val createTime: Long = System.currentTimeMillis(),
    val lastUpdateTime: Long = System.currentTimeMillis(),
    val messageIds: List<Long> = emptyList()
)
