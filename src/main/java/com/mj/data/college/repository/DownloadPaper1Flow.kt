package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.DownloadPaperReq

/**
 * Reports the download through emit as states: Loading first, then Success or Error; failures are
 * passed on as Error rather than thrown to the caller.
 */
private suspend fun PaperRepository.downloadPaper1Flow(
    id: String,
    type: String,
    emit: suspend (value: LoadingState<String>) -> Unit
) {
    // Sent before the request is built, so a collector sees Loading even when the request fails.
    emit(LoadingState.Loading)
    try {
        val req = DownloadPaperReq(id, type)
        val response = remoteDataSource.downloadPaper1(req)
        if (response != null) {
            emit(LoadingState.Success(response))
        } else {
            // A null reply counts as a failure, not an empty Success.
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Uses a fixed text when the exception carries no message.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
