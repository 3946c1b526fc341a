package com.mj.data.college.model.result

/**
 * 消息未读数
 */
data class UnreadCountResult(
    val count: Int? = null
)
