/*
 * Builds a cold flow of loading states for one school index detail request, serving the cache
 * first and the network second. It emits Loading, then any cached result parsed from the HTTP
 * cache, then the remote result if it differs from the cached one. A differing remote result is
 * also written back under the same key, so the next collection starts from it.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSchoolIndexDetailReq
import com.mj.data.college.model.result.GetSchoolIndexDetailResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 缓存优先：先用本地缓存做首屏展示（若有），然后请求接口刷新
 */
internal fun RankRepository.schoolIndexDetailFlow(req: GetSchoolIndexDetailReq): Flow<LoadingState<GetSchoolIndexDetailResult>> =
    flow {
        emit(LoadingState.Loading)
        // The cache key joins type, province, date and schoolId, so each combination of these four
        // fields gets its own cache entry.
        val append = "getSchoolIndexDetail_" + req.type + "_" + req.province + "_" + req.date + "_" + req.schoolId
        Timber.i("getSchoolIndexDetail(): append=$append")

        try {
            // 先读缓存
            val cachedDataStr = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            val cached = GsonUtils.fromJson(cachedDataStr, GetSchoolIndexDetailResult::class.java)
            // A cache hit is shown at once, but the network call below still runs.
            if (cached != null) emit(LoadingState.Success(cached))

            // 再拉网
            val remote = remoteDataSource.getSchoolIndexDetail(req)
            if (remote == null) {
                // Error is emitted only when nothing was shown; a null remote after a cache hit
                // leaves the cached Success as the last state.
                if (cached == null) emit(LoadingState.Error("数据为空"))
                return@flow
            }
            // Equal toString() output skips a second identical Success and the cache write.
            if (remote.toString() == cached?.toString()) return@flow

            emit(LoadingState.Success(remote))
            dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(remote), append)
        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping collection ends the flow instead of
            // emitting Error.
            if (e is CancellationException) throw e
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
