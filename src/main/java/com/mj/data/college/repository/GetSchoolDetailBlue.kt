/*
 * Turns the remote school-detail lookup into a cold Flow. Each collection emits Loading, then one
 * final state: Success with the response, or Error with a message. The request is only logged and
 * sent once the flow is collected.
 */
package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSchoolDetailReq
import com.mj.data.college.model.result.GetSchoolDetailResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun AspirationRepository.getSchoolDetailBlue(req: GetSchoolDetailReq): Flow<LoadingState<GetSchoolDetailResult>> =
    flow {
        emit(LoadingState.Loading)
        try {
            Timber.i("getSchoolDetailBlue():req = $req")
            val response = remoteDataSource.getSchoolDetailBlue(req)
            // A null response is reported as an Error, not as a Success with no data.
            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            // Every exception in the try block becomes an Error, with a fixed fallback text when
            // its message is null.
            emit(LoadingState.Error(e.message ?: "未知错误"))
        }
    }
