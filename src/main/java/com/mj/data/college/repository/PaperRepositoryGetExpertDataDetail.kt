/*
 * Wraps one remote expert-detail request as a flow of loading states: the collector first gets
 * Loading, then a Success or an Error outcome.
 */
package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetExpertDataDetailReq
import com.mj.data.college.model.result.GetExpertDataDetailResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 专家数据详情
 */
internal suspend fun FlowCollector<LoadingState<GetExpertDataDetailResult>>.getExpertDataDetail(
    req: GetExpertDataDetailReq, repository: PaperRepository
) {
    // Emitted before the request, so observers can show progress even if the call then fails.
    emit(LoadingState.Loading)

    Timber.i("getExpertDataDetail(): append=$req")

    try {
        val result = repository.remoteDataSource.getExpertDataDetail(req)

        if (result != null) {
            emit(LoadingState.Success(result))
        } else {
            // A null response counts as a failure, not as an empty Success.
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
