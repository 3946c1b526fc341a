package com.obvolia.gaokao.main.ai.detail.model

import com.obvolia.gaokao.main.ai.detail.AiQueryType

/**
 * 聊天消息数据类
 * 
 * @property id 消息ID，使用时间戳标识
 * @property sessionId 所属会话ID
 * @property content 消息内容
 * @property displayType 显示位置：1=左侧，2=中间，3=右侧
 * @property contentType 消息类型
 * @property queryType 查询类型
 * @property timestamp 消息时间戳
 * @property extraData 扩展数据
 */
data class AiChatMessageItem(
    val id: Long = System.currentTimeMillis(),
    val sessionId: Long,  // 关联到会话ID
    val content: String,
    val displayType: Int = DISPLAY_RIGHT,  // 消息显示位置
    val contentType: MessageType = MessageType.TEXT,  // 消息类型
    val queryType: Int = AiQueryType.NORMAL.type,  // 查询类型
    val timestamp: Long = System.currentTimeMillis(),
    val extraData: MessageExtraData? = null  // 扩展数据
) {
    /**
     * 获取查询类型枚举
     */
    fun getAiQueryType(): AiQueryType = AiQueryType.fromType(queryType)
    
    /**
     * 判断消息是否在左侧显示
     */
    val isLeftDisplay: Boolean get() = displayType == DISPLAY_LEFT
    
    /**
     * 判断消息是否在中间显示
     */
    val isCenterDisplay: Boolean get() = displayType == DISPLAY_CENTER
    
    /**
     * 判断消息是否在右侧显示
     */
    val isRightDisplay: Boolean get() = displayType == DISPLAY_RIGHT
    
    /**
     * These are the only codes the isXxxDisplay checks match; any other displayType makes all
     * three return false. New items default to DISPLAY_RIGHT, so a message built without a
     * position shows on the right.
     */
    companion object {
        /** 左侧显示 */
        const val DISPLAY_LEFT = 1
        /** 中间显示 */
        const val DISPLAY_CENTER = 2
        /** 右侧显示 */
        const val DISPLAY_RIGHT = 3
    }
}
