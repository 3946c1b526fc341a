/*
 * Builds a flow for career index results that first shows a locally cached copy and then checks
 * the remote source. Cached JSON is read under a key built from the request and parsed before the
 * network call, and the remote result is saved back under that same key.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetCareerIndexReq
import com.mj.data.college.model.result.GetCareerIndexResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

// Emits the cached result first, then the remote one if it differs, and caches the remote result.
internal fun RankRepository.getCareerIndexFlow(getCareerIndexReq: GetCareerIndexReq): Flow<LoadingState<GetCareerIndexResult>> =
    flow {
        emit(LoadingState.Loading)

        // Requests with equal type and date share one cache entry, e.g. type 3 and date "w" give
        // getCareerIndex_3_w.
        val append = "getCareerIndex_${getCareerIndexReq.type}_${getCareerIndexReq.date}"

        Timber.i("getCareerIndex(): append=$append")

        var cache: GetCareerIndexResult? = null

        try {
            val cacheJson = dataStoreRepository.getValue(
                AppPrefs.HTTP_CACHE,
                append
            )
            cache = GsonUtils.fromJson(
                cacheJson,
                GetCareerIndexResult::class.java
            )
            cache?.let {
                emit(LoadingState.Success(it))
            }

            val latest = remoteDataSource.getCareerIndex(getCareerIndexReq)
            if (latest == null) {
                // A cached Success already emitted stays the final state; an Error is emitted only
                // when nothing was shown.
                if (cache == null) {
                    emit(LoadingState.Error("数据为空"))
                }
                return@flow
            }

            if (latest.toString() == cache?.toString()) {
                return@flow
            }

            emit(LoadingState.Success(latest))

            dataStoreRepository.save(
                AppPrefs.HTTP_CACHE,
                GsonUtils.toJson(latest),
                append
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so it ends the flow instead of becoming an Error state.
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
