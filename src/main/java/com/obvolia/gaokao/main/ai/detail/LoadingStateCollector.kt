/*
 * Mirrors each emitted loading flag into isLoading on the view model's UI state, leaving every
 * other field unchanged.
 */
package com.obvolia.gaokao.main.ai.detail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * 把收到的布尔值写入 viewModel 的 UI 状态（AiDetailUiState.isLoading）。
 */
internal class LoadingStateCollector(
    private val viewModel: AiDetailViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._uiState.update { _state -> _state.copy(isLoading = value) }
    }
}
