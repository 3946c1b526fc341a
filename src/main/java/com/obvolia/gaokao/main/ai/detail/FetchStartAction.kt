/*
 * Runs when the response flow starts, switching the UI into generating mode and resetting
 * isSuccess and error so results from an earlier request do not linger.
 */
package com.obvolia.gaokao.main.ai.detail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/* ---------------------------------------------------------------------------
 * 以下 4 个类在 [AiDetailViewModel.fetchNormalAiResponse] 的 Flow collect
 * 流程中被用到。
 * -------------------------------------------------------------------------*/

/**
 * onStart：标记开始生成并清除错误。
 */
internal class FetchStartAction(
    private val viewModel: AiDetailViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<String>) {
        viewModel._uiState.update { _state ->
            _state.copy(isGenerating = true, isSuccess = false, error = null)
        }
    }
}
