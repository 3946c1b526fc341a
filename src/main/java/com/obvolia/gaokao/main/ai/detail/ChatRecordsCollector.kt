/*
 * Relays each emitted list of chat records into the view model's _chatRecords state, replacing the
 * previous list as a whole rather than merging.
 */
package com.obvolia.gaokao.main.ai.detail

import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord

import kotlinx.coroutines.flow.FlowCollector

/**
 * 把收到的聊天记录列表写入 viewModel._chatRecords。
 */
internal class ChatRecordsCollector(
    private val viewModel: AiDetailViewModel
) : FlowCollector<List<AiChatRecord>> {
    override suspend fun emit(value: List<AiChatRecord>) {
        viewModel._chatRecords.value = value
    }
}
