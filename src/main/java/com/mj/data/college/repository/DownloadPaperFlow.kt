package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.DownloadPaperReq

/**
 * Reports the download through emit as states: Loading, then Success with the returned string or
 * Error; exceptions end as Error instead of reaching the caller.
 */
private suspend fun PaperRepository.downloadPaperFlow(
    id: String,
    type: String,
    emit: suspend (value: LoadingState<String>) -> Unit
) {
    emit(LoadingState.Loading)
    try {
        val req = DownloadPaperReq(id, type)
        val response = remoteDataSource.downloadPaper(req)
        // Only a non-null reply is wrapped in Success.
        if (response != null) {
            emit(LoadingState.Success(response))
        } else {
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Uses the exception message when present, else a fixed network-error text.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
