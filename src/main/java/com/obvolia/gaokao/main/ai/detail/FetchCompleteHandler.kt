/*
 * Finishes a streamed AI answer when the flow ends normally or is cancelled: it stamps the end
 * time, works out elapsed seconds from viewModel.startTime, marks the trailing left-displayed
 * message, clears the generating flag, then saves the chat. Any other throwable leaves this
 * handler doing nothing.
 */
package com.obvolia.gaokao.main.ai.detail

import com.obvolia.gaokao.main.ai.detail.model.MessageExtraData

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * onCompletion：正常结束或取消时记录耗时并保存聊天记录。
 * 注意：内部需要访问并写入 viewModel.startTime / uiState。
 */
internal class FetchCompleteHandler(
    private val viewModel: AiDetailViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable?) {
        if (e == null || e is CancellationException) {
            val endTime = System.currentTimeMillis()
            viewModel.queryEndTime = endTime
            // Integer division truncates to whole seconds, so 2900 ms elapsed gives 2.
            val queryTime = (endTime - viewModel.startTime) / 1000

            viewModel._uiState.update { _state ->
                val messages = _state.messages.toMutableList()
                // Only a trailing left-displayed message is tagged, and a cancelled stream gets
                // isComplete false while a normal end gets true.
                if (messages.isNotEmpty() && messages.last().isLeftDisplay) {
                    val lastMessage = messages.last()
                    messages[messages.size - 1] = lastMessage.copy(
                        extraData = (lastMessage.extraData ?: MessageExtraData()).copy(
                            queryTime = queryTime,
                            isComplete = e == null,
                            isError = false
                        )
                    )
                }
                _state.copy(
                    isGenerating = false,
                    isSuccess = e == null,
                    error = null,
                    messages = messages,
                    queryTime = queryTime
                )
            }

            // Runs after the state update, so the saved record carries the final flags and
            // queryTime.
            viewModel.saveCurrentChatRecord()
        }
    }
}
