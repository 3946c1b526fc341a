/*
 * Emits Loading, then JobCompareResult.mock() wrapped in Success, or an Error state if mock()
 * returns null, with no network or cache access.
 */
package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.JobCompareResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<LoadingState<List<JobCompareResult>>>.mockJobCompare() {
    emit(LoadingState.Loading)

    val result = JobCompareResult.mock()

    when {
        result != null -> {
            emit(LoadingState.Success(result))
        }

        else -> {
            emit(LoadingState.Error("mock数据解析失败"))
        }
    }
}
