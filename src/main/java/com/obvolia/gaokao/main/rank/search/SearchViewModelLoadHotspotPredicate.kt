/*
 * Applies one hotspot loading state to the view model's UI state and tells the caller whether that
 * state is final.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetHotspotResult
import kotlinx.coroutines.flow.update

/**
 * 热点资讯加载谓词
 */
internal suspend fun SearchViewModelLoadHotspotPredicate(
    viewModel: SearchViewModel,
    res: LoadingState<GetHotspotResult?>
): Boolean {
    // Success and Error clear isLoading and return true to mark a terminal state; any other state
    // returns false and leaves the UI state untouched.
    return when (res) {
        is LoadingState.Success -> {
            viewModel._uiState.update { state ->
                state.copy(isLoading = false, cachedHotspotList = res.data?.list ?: emptyList())
            }
            true
        }

        is LoadingState.Error -> {
            viewModel._uiState.update { state ->
                state.copy(isLoading = false)
            }
            true
        }

        else -> {
            // 保持loading状态直到结果返回
            false
        }
    }
}
