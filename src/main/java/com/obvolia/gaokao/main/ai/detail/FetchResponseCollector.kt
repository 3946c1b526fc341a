/*
 * Feeds each streamed text chunk into the UI one character at a time. Each character is added to
 * the end of the trailing left-displayed message, or starts a new TEXT message for the current
 * session when the last message is not one.
 */
package com.obvolia.gaokao.main.ai.detail

import com.obvolia.gaokao.main.ai.detail.model.AiChatMessageItem
import com.obvolia.gaokao.main.ai.detail.model.MessageType

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * 逐字符追加 AI 响应并更新 UI，需要 viewModel 与 queryType。
 */
internal class FetchResponseCollector(
    private val viewModel: AiDetailViewModel,
    private val queryType: AiQueryType
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        for (i in value.indices) {
            val currentChar = value[i]

            // One state update per character, each rebuilding a copy of the list, so observers see
            // every intermediate string.
            viewModel._uiState.update { _state ->
                val messages = _state.messages.toMutableList()
                if (messages.isNotEmpty() && messages.last().isLeftDisplay) {
                    val lastMessage = messages.last()
                    messages[messages.size - 1] = lastMessage.copy(
                        content = lastMessage.content + currentChar
                    )
                } else {
                    // Created with type 1 and the collector's queryType, the same values the error
                    // handler uses for its appended message.
                    messages.add(
                        AiChatMessageItem(
                            sessionId = viewModel.currentSessionId,
                            content = currentChar.toString(),
                            type = 1,
                            messageType = MessageType.TEXT,
                            queryType = queryType.type
                        )
                    )
                }
                _state.copy(messages = messages)
            }

            // 多字符片段逐字输出，形成打字效果
            if (value.length > 1) {
                // A one-character chunk skips the pause; a chunk "abc" takes three updates and
                // about 90 ms, since the delay also follows the last character.
                delay(30)
            }
        }
    }
}
