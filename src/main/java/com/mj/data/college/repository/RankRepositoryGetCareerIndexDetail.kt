/*
 * Builds a flow for career index detail results that first shows a cached copy and then the remote
 * one. The cache key adds careerId to type and date, and the remote result is stored as JSON under
 * it after being emitted. A failing cache read or remote call emits an Error, which can follow a
 * cached Success already sent.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetCareerIndexDetailReq
import com.mj.data.college.model.result.GetCareerIndexDetailResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

// Emits the cached result first, then the remote one if it differs, and caches the remote result.
internal fun RankRepository.getCareerIndexDetailFlow(getCareerIndexDetailReq: GetCareerIndexDetailReq): Flow<LoadingState<GetCareerIndexDetailResult>> =
    flow {
        emit(LoadingState.Loading)

        val append = "getCareerIndexDetail_${getCareerIndexDetailReq.type}_${getCareerIndexDetailReq.date}_${getCareerIndexDetailReq.careerId}"

        Timber.i("getCareerIndexDetail(): append=$append")

        var cache: GetCareerIndexDetailResult? = null

        try {
            val cacheJson = dataStoreRepository.getValue(
                AppPrefs.HTTP_CACHE,
                append
            )
            cache = GsonUtils.fromJson(
                cacheJson,
                GetCareerIndexDetailResult::class.java
            )
            cache?.let {
                emit(LoadingState.Success(it))
            }

            val latest = remoteDataSource.getCareerIndexDetail(getCareerIndexDetailReq)
            if (latest == null) {
                // With no remote result, an error is emitted only if no cached value was shown.
                if (cache == null) {
                    emit(LoadingState.Error("数据为空"))
                }
                return@flow
            }

            // Results are compared by their toString() text; a match ends the flow without another
            // emission or cache write.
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
            // Cancellation is rethrown rather than emitted as an Error state.
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
