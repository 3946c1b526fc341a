/*
 * Fetches the expert data range, a list of strings, from the repository's remote source and
 * reports it to the collector as Loading followed by Success or Error.
 */
package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetExpertDataRangeReq
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 获取专家数据范围
 */
internal suspend fun FlowCollector<LoadingState<List<String>>>.getExpertDataRange(
    req: GetExpertDataRangeReq, repository: PaperRepository
) {
    emit(LoadingState.Loading)

    Timber.i("getExpertDataRange(): append=$req")

    try {
        val result = repository.remoteDataSource.getExpertDataRange(req)

        // Only null is rejected, so an empty list still passes as Success.
        if (result != null) {
            emit(LoadingState.Success(result))
        } else {
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
