/*
 * Wraps the remote special-detail lookup in a cold Flow. It emits Loading first, then exactly one
 * result state, Success or Error. The network call is made anew for each collector.
 */
package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSpecialDetailReq
import com.mj.data.college.model.result.GetSpecialDetailResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun AspirationRepository.getSpecialDetailBlue(req: GetSpecialDetailReq): Flow<LoadingState<GetSpecialDetailResult>> =
    flow {
        emit(LoadingState.Loading)
        try {
            Timber.i("getSpecialDetailBlue():req = $req")
            val response = remoteDataSource.getSpecialDetailBlue(req)
            // Only a non-null response counts as Success; null becomes an Error.
            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            // Failures from logging or from the remote call are caught here. If the exception has
            // no message, a fixed fallback text is used.
            emit(LoadingState.Error(e.message ?: "未知错误"))
        }
    }
