/*
 * Sealed states of one streamed AI answer, so a when over ChatStatus must handle streaming text,
 * interruption and completion; only Completed carries a report result and a prompt type.
 */
package com.obvolia.gaokao.main.ai.detail

import com.obvolia.gaokao.main.ai.detail.model.ReportResultData

/**
 * What one streamed AI answer is doing, as AiDetailViewModel collects it.
 */
sealed class ChatStatus {
    /** The whole answer received so far, not a delta. */
    data class Streaming(val contentFullText: String) : ChatStatus()

    data object Interrupted : ChatStatus()

    /** The stream ended; reportResult and promptType are null when the answer carries none. */
    data class Completed(val reportResult: ReportResultData? = null, val promptType: Int? = null) : ChatStatus()
}
