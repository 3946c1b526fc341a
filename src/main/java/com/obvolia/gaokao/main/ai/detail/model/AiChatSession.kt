/*
 * Holds one AI query session, with its messages, its query type as an int code, optional report
 * data and timing, and defaults for every field.
 */
package com.obvolia.gaokao.main.ai.detail.model

import com.obvolia.gaokao.main.ai.detail.AiQueryType

/**
 * The id and createTime defaults each call currentTimeMillis separately, so they can differ
 * slightly.
 */
data class AiChatSession(
    val id: Long = System.currentTimeMillis(),
    val queryType: Int = AiQueryType.NORMAL.type,
    val createTime: Long = System.currentTimeMillis(),
    val messages: List<AiChatMessage> = emptyList(),
    val reportId: String? = null,
    val reportStatus: Int = 0,
    val reportResult: AiChatReportResult? = null,
    val duration: Long = 0,
    val queryStartTime: Long = 0,
    val queryEndTime: Long = 0,
    val isComplete: Boolean = true
) {
    /**
     * Derived on each access by passing the stored queryType code to AiQueryType.fromType.
     */
    val aiQueryType: AiQueryType
        get() = AiQueryType.fromType(queryType)
}
