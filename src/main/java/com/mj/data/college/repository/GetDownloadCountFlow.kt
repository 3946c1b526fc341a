package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetDownloadCountReq
import com.mj.data.college.model.result.GetDownloadCountResult

/**
 * Reports the count lookup through emit: Loading first, then Success holding the
 * GetDownloadCountResult or Error, with any exception turned into Error.
 */
private suspend fun PaperRepository.getDownloadCountFlow(
    id: String,
    type: String,
    emit: suspend (value: LoadingState<GetDownloadCountResult>) -> Unit
) {
    // Emitted before the request object is built, so it always comes first.
    emit(LoadingState.Loading)
    try {
        val req = GetDownloadCountReq(id, type)
        val response = remoteDataSource.getDownloadCount(req)
        if (response != null) {
            emit(LoadingState.Success(response))
        } else {
            // A null result is reported as an Error with a fixed text.
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Uses a fixed fallback text when the exception has no message.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
