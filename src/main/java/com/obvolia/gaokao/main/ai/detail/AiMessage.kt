/*
 * Holds one chat message with its sender, creation time in epoch milliseconds, and its error,
 * completion and duration details.
 */
package com.obvolia.gaokao.main.ai.detail

data class AiMessage(
    val content: String,
    val isFromUser: Boolean,
    val timestamp: Long = System.currentTimeMillis(),
    val isError: Boolean = false,
    val isComplete: Boolean = false, // 标记AI回复是否完成
    val durationSeconds: Long = 0 // 时长（秒）
)
