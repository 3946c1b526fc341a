/*
 * Turns one special-index detail request into a cold flow of loading states: Loading, then any
 * cached copy from the HTTP cache store, then the remote result, saved back when its text form
 * differs from the cached one.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSpecialIndexDetailReq
import com.mj.data.college.model.result.GetSpecialIndexDetailResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun RankRepository.getSpecialIndexDetailFlow(req: GetSpecialIndexDetailReq): Flow<LoadingState<GetSpecialIndexDetailResult>> = flow {
    emit(LoadingState.Loading)

    // Adding specialId to type and date gives each special its own cache entry.
    val append = "getSpecialIndexDetail_" + req.type + "_" + req.date + "_" + req.specialId
    Timber.i("getSpecialIndexDetail(): append=$append")

    try {
        // Emit the cached copy first, then the remote one only if it differs
        val cache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val gson = GsonUtils.fromJson(cache, GetSpecialIndexDetailResult::class.java)

        if (gson != null) {
            emit(LoadingState.Success(gson))
        }

        when (val web = remoteDataSource.getSpecialIndexDetail(req)) {
            null -> {
                if (gson == null) {
                    emit(LoadingState.Error("数据为空"))
                }
            }
            else -> {
                // The comparison uses toString, so the cache is rewritten only when the printed
                // form changes.
                if (web.toString() != gson?.toString()) {
                    emit(LoadingState.Success(web))
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(web), append)
                }
            }
        }
    } catch (e: Exception) {
        if (e is CancellationException) {
            throw e
        }
        e.printStackTrace()
        // A failure after a cached Success still emits Error, so collectors may see Success then
        // Error; a null message falls back to a fixed text.
        emit(LoadingState.Error(e.message?:"网络错误"))
    }
}
