package com.obvolia.gaokao.main.ai.detail.model

/**
 * AI对话列表
 * 用于管理多个对话
 */
data class AiChatConversationList(
    val conversations: List<AiChatConversation> = emptyList()
)
