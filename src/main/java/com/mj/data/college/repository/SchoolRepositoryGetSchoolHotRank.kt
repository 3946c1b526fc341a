/*
 * Builds a cold Flow that first reports Loading, then any cached hot-rank result, then the remote
 * result, ending with an Error state on a null response or an exception. The request's toString()
 * is the key for both the cache read and the later save, so equal requests share one cache entry.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSchoolHotRankReq
import com.mj.data.college.model.result.GetSchoolHotRankResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Emits the cached result first, then the remote result when it differs from the cache,
 * and stores the remote result in the cache.
 */
fun SchoolRepository.getSchoolHotRankFlow(
    req: GetSchoolHotRankReq
): Flow<LoadingState<GetSchoolHotRankResult>> = flow {
    val tag = "getSchoolHotRank()"
    emit(LoadingState.Loading)
    val append = req.toString()
    Timber.i("$tag: append=$append")
    try {
        var cacheData: GetSchoolHotRankResult? = null
        // The stored JSON is parsed with GsonUtils; when the parse yields null, no cached Success
        // is emitted.
        dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append).apply {
            cacheData =
                GsonUtils.fromJson(this, GetSchoolHotRankResult::class.java)
            cacheData?.let { emit(LoadingState.Success(it)) }
        }
        remoteDataSource.getSchoolHotRank(req)?.apply {
            // Results are compared by their toString() text, and a missing cache compares as the
            // text "null".
            if (cacheData.toString() != this.toString()) {
                emit(LoadingState.Success(this))
                dataStoreRepository.save(
                    AppPrefs.HTTP_CACHE,
                    GsonUtils.toJson(this),
                    append
                )
            }
        } ?: emit(LoadingState.Error("数据为空"))
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception from the cache read, the remote call or the save ends the flow here, with
        // the exception message or a fallback text.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
