/*
 * Applies the same cache-then-network pattern to school trend requests. It emits Loading, then a
 * parsed cached GetSchoolTrendResult if one exists, then the remote result when it differs, and
 * writes that remote result to the HTTP cache.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSchoolTrendReq
import com.mj.data.college.model.result.GetSchoolTrendResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun RankRepository.schoolTrendFlow(req: GetSchoolTrendReq): Flow<LoadingState<GetSchoolTrendResult>> =
    flow {
        emit(LoadingState.Loading)
        // The cache key uses schoolId, year and type; for example, schoolId 7, year 3 and type 1
        // give getSchoolTrend_7_3_1.
        val append = "getSchoolTrend_" + req.schoolId + "_" + req.year + "_" + req.type
        Timber.i("getSchoolTrend(): append=$append")

        try {
            val cachedDataStr = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            val cached = GsonUtils.fromJson(cachedDataStr, GetSchoolTrendResult::class.java)
            if (cached != null) emit(LoadingState.Success(cached))

            val remote = remoteDataSource.getSchoolTrend(req)
            if (remote == null) {
                // A null remote result with no cache ends in Error; with a cache hit, the cached
                // Success stays as the final state.
                if (cached == null) emit(LoadingState.Error("数据为空"))
                return@flow
            }
            // Matching toString() output means no new emission and no cache write.
            if (remote.toString() == cached?.toString()) return@flow

            emit(LoadingState.Success(remote))
            dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(remote), append)
        } catch (e: Exception) {
            // Any exception, even one raised after a cached Success, ends the flow with Error
            // carrying its message or the fallback text.
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
