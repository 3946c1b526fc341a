/*
 * Builds a cache-then-network flow for a job detail request. It emits Loading, then any cached
 * result, then the remote result if its string form differs from the cache, saving that result as
 * JSON under the request's string form. An exception or a null remote reply ends the flow with
 * Error.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSpecialDetailJobReq
import com.mj.data.college.model.result.GetSpecialDetailJobResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun SpecialRepository.getSpecialDetailJobFlow(req: GetSpecialDetailJobReq): Flow<LoadingState<GetSpecialDetailJobResult>> = flow {
    emit(LoadingState.Loading)
    val append = req.toString()
    Timber.i("getSpecialDetailJob(): append=$append")
    try {
        // The cache key is req.toString(), so two requests share a cache entry only when their
        // string forms match exactly.
        val cacheString = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val cacheData = GsonUtils.fromJson(cacheString, GetSpecialDetailJobResult::class.java)
        if (cacheData != null) {
            emit(LoadingState.Success(cacheData))
        }
        val remoteData = remoteDataSource.getSpecialDetailJob(req)
        // With no cached copy, cacheData.toString() gives "null", so any remote result whose
        // string form is not "null" is emitted and saved.
        if (remoteData != null) {
            // Only emit and re-cache when the remote data differs from the cached copy
            if (remoteData.toString() != cacheData.toString()) {
                emit(LoadingState.Success(remoteData))
                val appendString = GsonUtils.toJson(remoteData)
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, appendString, append)
            }
        } else {
            // A collector may already have received the cached Success before this Error arrives.
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "未知错误"))
    }
}
