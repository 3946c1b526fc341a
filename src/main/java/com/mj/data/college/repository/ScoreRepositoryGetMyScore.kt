/*
 * Produces a cold flow of score lists: a loading state, then the cached list if one decodes, then
 * the remote list. The request's string form keys the cache entry that is read and written. A null
 * remote result or an exception ends in an error state.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.MyEqualScoreCloud
import com.mj.data.college.model.req.GetMyScoreReq

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits the cached score list first, then the fresh one from the network if it differs
internal fun ScoreRepository.getMyScore(getMyScoreReq: GetMyScoreReq): Flow<LoadingState<List<MyEqualScoreCloud>>> = flow {
    emit(LoadingState.Loading)
    try {
        val cacheKey = getMyScoreReq.toString()
        val oldCache =
            dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, getMyScoreReq.toString())
        val oldValue = GsonUtils.fromJsonToList(oldCache, MyEqualScoreCloud::class.java)
        if (oldValue != null) {
            emit(LoadingState.Success(oldValue))
        }
        val result = remoteDataSource.getMyScore(getMyScoreReq)
        result?.let {
            // Both lists are compared by string form. An unchanged response ends the flow with no
            // duplicate success and no cache write.
            if (result.toString() == oldValue.toString()) {
                return@flow
            }
            emit(LoadingState.Success(result))
            dataStoreRepository.save(
                AppPrefs.HTTP_CACHE,
                GsonUtils.toJson(result),
                cacheKey
            )
        } ?: let { emit(LoadingState.Error("数据为空")) }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
