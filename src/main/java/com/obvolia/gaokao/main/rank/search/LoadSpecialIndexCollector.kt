/*
 * Does the same for the special index list: each emitted LoadingState updates the view model's
 * _uiState.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSpecialIndexResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * SpecialIndex 数据收集器
 *
 * 用于收集专业指数数据并更新 UI 状态
 *
 * 功能：
 * 1. 处理加载成功状态，更新 specialIndexList
 * 2. 处理加载失败状态，结束加载
 *
 * @param viewModel SearchViewModel 实例，用于更新 UI 状态
 */
internal class LoadSpecialIndexCollector(
    private val viewModel: SearchViewModel
) : FlowCollector<LoadingState<GetSpecialIndexResult?>> {
    
    override suspend fun emit(value: LoadingState<GetSpecialIndexResult?>) {
        when (value) {
            is LoadingState.Success -> {
                viewModel._uiState.update { 
                    // A null result or a null list is stored as an empty list, and isLoading is
                    // cleared in the same update.
                    it.copy(isLoading = false, cachedSpecialIndexList = value.data?.list ?: emptyList())
                }
            }
            is LoadingState.Error -> {
                // Unlike the school index collector, a failure is not logged, and
                // cachedSpecialIndexList keeps its previous value.
                viewModel._uiState.update { 
                    it.copy(isLoading = false)
                }
            }
            else -> {
                // Loading 状态不处理
            }
        }
    }
}
