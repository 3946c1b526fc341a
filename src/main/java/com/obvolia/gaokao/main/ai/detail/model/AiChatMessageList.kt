package com.obvolia.gaokao.main.ai.detail.model

/**
 * 消息列表（用于在对话中保存多条消息）
 */
data class AiChatMessageList(
    val messages: List<AiChatMessageItem> = emptyList()
)
