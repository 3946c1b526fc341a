/*
 * Emits Loading, then any cached GetSameDetailResult, then fetches fresh data and emits and caches
 * it only if it differs from the cache. A null fetch or any exception becomes an Error, possibly
 * after a cached Success.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSameDetailReq
import com.mj.data.college.model.result.GetSameDetailResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ScoreRepository.collectSameDetail(
    req: GetSameDetailReq,
    emit: FlowCollector<LoadingState<GetSameDetailResult>>,
) {
    emit.emit(LoadingState.Loading)
    try {
        // The request's string form is the cache key for both the read here and the save below.
        val trending = req.toString()
        val json = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, trending)
        val oldData = GsonUtils.fromJson(json, GetSameDetailResult::class.java)
        if (oldData != null) {
            emit.emit(LoadingState.Success(oldData))
        }
        val newData = remoteDataSource.getSameDetail(req)
        if (newData == null) {
            emit.emit(LoadingState.Error("同分去向数据为空"))
        } else {
            // With no cache, oldData is null and its toString() gives "null", so fresh data is
            // emitted and saved unless its own string form also reads "null".
            val isDataValid = newData.toString() != oldData.toString()
            if (isDataValid) {
                emit.emit(LoadingState.Success(newData))
                // 更新数据缓存
                dataStoreRepository.save(
                    AppPrefs.HTTP_CACHE,
                    GsonUtils.toJson(newData),
                    trending
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
