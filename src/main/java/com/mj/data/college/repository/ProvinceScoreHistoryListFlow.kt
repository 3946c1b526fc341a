/*
 * Streams province score history as loading states: Loading first, then a cached copy parsed from
 * JSON stored under the request's toString, then the remote result. The remote result is emitted
 * and cached only when its toString differs from the cached one. A null response or an exception
 * yields Error, which a collector may see after a cached Success.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetProvinceScoreHistoryListReq
import com.mj.data.college.model.result.GetProvinceScoreHistoryListResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ScoreRepository.getProvinceScoreHistoryList(getProvinceScoreHistoryListReq: GetProvinceScoreHistoryListReq): Flow<LoadingState<GetProvinceScoreHistoryListResult>> = flow {
    emit(LoadingState.Loading)
    val cacheKey = getProvinceScoreHistoryListReq.toString()
    try {
        val cachedJson = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey)
        val cached = cachedJson?.let {
            GsonUtils.fromJson(it, GetProvinceScoreHistoryListResult::class.java)
        }

        // 1. 优先发射本地缓存
        if (cached != null) emit(LoadingState.Success(cached))

        // 2. 请求网络最新数据
        val remote = remoteDataSource.provinceScoreHistoryList(getProvinceScoreHistoryListReq)
        if (remote != null) {
            // With no cache, cached.toString() is "null", so a first response is emitted and
            // saved.
            if (remote.toString() != cached.toString()) {
                emit(LoadingState.Success(remote))
                // 3. 更新缓存
                val remoteJson = GsonUtils.toJson(remote)
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, remoteJson, cacheKey)
            }
        } else {
            emit(LoadingState.Error("\u7701\u63a7\u7ebf\u5386\u53f2\u6570\u636e\u4e3a\u7a7a"))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef"))
    }
}
