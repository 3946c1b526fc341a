/*
 * Runs the expert data interval request as a flow extension: Loading is emitted, the repository's
 * remote source is called, and its result becomes Success or Error.
 */
package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetExpertDataIntervalReq
import com.mj.data.college.model.result.GetExpertDataIntervalResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 获取专家数据区间
 */
internal suspend fun FlowCollector<LoadingState<GetExpertDataIntervalResult>>.getExpertDataInterval(
    req: GetExpertDataIntervalReq, repository: PaperRepository
) {
    emit(LoadingState.Loading)

    Timber.i("getExpertDataInterval(): append=$req")

    try {
        val result = repository.remoteDataSource.getExpertDataInterval(req)

        if (result != null) {
            emit(LoadingState.Success(result))
        } else {
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // An exception becomes an Error state instead of ending the flow, and one with no message
        // falls back to a generic network-error text.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
