/*
 * Turns one special-index request into a cold flow of loading states: Loading, then any cached
 * copy read from the HTTP cache store, then the remote result, which is saved back to that store
 * when new.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSpecialIndexReq
import com.mj.data.college.model.result.GetSpecialIndexResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun RankRepository.getSpecialIndexFlow(req: GetSpecialIndexReq): Flow<LoadingState<GetSpecialIndexResult>> = flow {
    emit(LoadingState.Loading)

    // Only type and date form the cache key; type A and date B give getSpecialIndex_A_B.
    val append = "getSpecialIndex_" + req.type + "_" + req.date
    Timber.i("getSpecialIndex(): append=$append")

    try {
        // Emit the cached copy first, then the remote one only if it differs
        val cache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val gson = GsonUtils.fromJson(cache, GetSpecialIndexResult::class.java)

        if (gson != null) {
            emit(LoadingState.Success(gson))
        }

        when (val web = remoteDataSource.getSpecialIndex(req)) {
            null -> {
                // If a cached copy was already emitted, a null remote result ends the flow
                // quietly.
                if (gson == null) {
                    emit(LoadingState.Error("数据为空"))
                }
            }
            else -> {
                // With no cache, gson?.toString() is null, so any remote result counts as
                // different.
                if (web.toString() != gson?.toString()) {
                    emit(LoadingState.Success(web))
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(web), append)
                }
            }
        }
    } catch (e: Exception) {
        if (e is CancellationException) {
            // Rethrown so that cancelling the collector is not reported as an Error.
            throw e
        }
        e.printStackTrace()
        emit(LoadingState.Error(e.message?:"网络错误"))
    }
}
