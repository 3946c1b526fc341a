/*
 * Turns a failed AI stream into visible error state. It records the end time and elapsed whole
 * seconds, then either flags the trailing left-displayed reply as failed or, when there is none,
 * appends a standalone ERROR message tagged with the current session and this handler's queryType.
 * The UI state leaves generating mode with isSuccess false and the throwable's message as error,
 * and the chat is saved afterwards.
 */
package com.obvolia.gaokao.main.ai.detail

import com.obvolia.gaokao.main.ai.detail.model.AiChatMessageItem
import com.obvolia.gaokao.main.ai.detail.model.MessageExtraData
import com.obvolia.gaokao.main.ai.detail.model.MessageType

import java.net.ConnectException
import java.net.UnknownHostException

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * 处理流异常时的消息展示，需要两个依赖：viewModel 与 queryType。
 */
internal class FetchErrorHandler(
    private val viewModel: AiDetailViewModel,
    private val queryType: AiQueryType
) {
    suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable) {
        val endTime = System.currentTimeMillis()
        viewModel.queryEndTime = endTime
        val queryTime = (endTime - viewModel.startTime) / 1000

        viewModel._uiState.update { _state ->
            val messages = _state.messages.toMutableList()
            // Only unknown-host and connect failures count as network errors; every other
            // throwable, not just timeouts, gets the timeout text.
            val isNetworkError = e is UnknownHostException || e is ConnectException
            val errorMsg = if (isNetworkError) "请求失败，请检查网络或稍后再试" else "请求超时，请稍后再试"

            // A partial reply keeps its streamed text and only gains error flags, so errorMsg
            // appears only in the appended message.
            if (messages.isNotEmpty() && messages.last().isLeftDisplay) {
                val lastMessage = messages.last()
                messages[messages.size - 1] = lastMessage.copy(
                    extraData = (lastMessage.extraData ?: MessageExtraData()).copy(
                        queryTime = queryTime,
                        isComplete = false,
                        isError = true
                    )
                )
            } else {
                messages.add(
                    AiChatMessageItem(
                        sessionId = viewModel.currentSessionId,
                        content = errorMsg,
                        type = 1,
                        messageType = MessageType.ERROR,
                        queryType = queryType.type,
                        extraData = MessageExtraData(
                            queryTime = queryTime,
                            isComplete = false,
                            isError = true
                        )
                    )
                )
            }
            _state.copy(
                isGenerating = false,
                isSuccess = false,
                error = e.message,
                messages = messages,
                queryTime = queryTime
            )
        }

        viewModel.saveCurrentChatRecord()
    }
}
