/*
 * Puts a successful equal-score list into the UI state and shows the message as a toast on error.
 * Loading and other states are ignored.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.MyEqualScoreCloud
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * 我的分数采集器
 * 处理同位分请求的结果
 */
internal class MyScoreCollector(
    private val viewModel: AspirationInputViewModel
) : FlowCollector<LoadingState<List<MyEqualScoreCloud>>> {

    override suspend fun emit(value: LoadingState<List<MyEqualScoreCloud>>) {
        when (value) {
            is LoadingState.Success -> {
                // The new list replaces the previous one whole; nothing is merged.
                viewModel._uiState.update {
                    it.copy(myEqualScoreList = value.data)
                }
            }

            is LoadingState.Error -> {
                showToast(value.message)
            }

            else -> {}
        }
    }
}
