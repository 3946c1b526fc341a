/*
 * Lists the kinds of chat message, including temporary loading and error cards beside real
 * content.
 */
package com.obvolia.gaokao.main.ai.detail.model

/**
 * 消息类型枚举
 */
enum class MessageType {
    TEXT,           // 普通文本消息
    TIME_INFO,      // 时间戳消息
    REPORT_CARD,    // 报告卡片消息
    VOLUNTEER_LIST, // 志愿卡片消息（预览卡片 + 长列表滚动）
    LOADING,        // 加载占位卡片（加载中时显示）
    ERROR,          // 加载失败卡片（出错时显示：入参错误、业务异常等）
}
