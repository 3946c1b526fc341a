/*
 * Collects the loading states of the school index request and writes the outcome into the view
 * model's shared _uiState. A success stores the list and a failure only logs. Both clear
 * isLoading, and Loading states change nothing.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSchoolIndexResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * SchoolIndex 数据收集器
 *
 * 用于收集学校指数数据并更新 UI 状态
 *
 * 功能：
 * 1. 处理加载成功状态，更新 schoolIndexList
 * 2. 处理加载失败状态，记录错误信息
 *
 * @param viewModel SearchViewModel 实例，用于更新 UI 状态
 */
internal class LoadSchoolIndexCollector(
    private val viewModel: SearchViewModel
) : FlowCollector<LoadingState<GetSchoolIndexResult?>> {
    
    override suspend fun emit(value: LoadingState<GetSchoolIndexResult?>) {
        when (value) {
            is LoadingState.Success -> {
                val schoolIndexData = value.data
                // A null result or a null list both become an empty list, so cachedSchoolIndexList
                // is never set to null here.
                val list = schoolIndexData?.list ?: emptyList()
                Timber.i("【SearchPage】loadSchoolIndexData 成功: 获取到 ${list.size} 条数据")
                viewModel._uiState.update { it.copy(isLoading = false, cachedSchoolIndexList = list) }
            }
            is LoadingState.Error -> {
                Timber.e("【SearchPage】loadSchoolIndexData 失败: ${value.message}")
                // The cached list is left as it was on failure, so any earlier school index data
                // stays in state.
                viewModel._uiState.update { it.copy(isLoading = false) }
            }
            else -> {
                // Loading 状态不处理
            }
        }
    }
}
