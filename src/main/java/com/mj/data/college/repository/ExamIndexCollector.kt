/*
 * Streams an exam-index lookup for one province into a caller's flow collector as LoadingState
 * values. It emits Loading first, then any cached result kept in the HTTP_CACHE preferences. It
 * then emits the network result only if it differs from the cache, and writes that result back to
 * the cache. A missing network result with no cache becomes an Error, and other exceptions become
 * an Error carrying their message.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetExamIndexReq
import com.mj.data.college.model.result.GetExamIndexResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun RankRepository.collectExamIndex(
    req: GetExamIndexReq,
    collector: FlowCollector<LoadingState<GetExamIndexResult>>
) {
    collector.emit(LoadingState.Loading)
    // The cache key is built from the province, so each province keeps its own cached copy.
    val append = "getExamIndex_${req.province}"
    Timber.i("getExamIndex(): append=$append")
    try {
        // Emit the cached result first, then refresh from the network.
        val localValue = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val localResult = GsonUtils.fromJson(localValue, GetExamIndexResult::class.java)
        if (localResult != null) {
            collector.emit(LoadingState.Success(localResult))
        }

        val result = remoteDataSource.getExamIndex(req)
        if (result == null) {
            if (localResult == null) {
                collector.emit(LoadingState.Error("数据为空"))
            }
            return
        }

        // Skip emitting and caching when the remote data matches the cache.
        if (result.toString() == localResult?.toString()) {
            return
        }

        collector.emit(LoadingState.Success(result))
        dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(result), append)
    } catch (e: Exception) {
        // Cancellation is rethrown so that a cancelled collector stops instead of receiving an
        // Error.
        if (e is CancellationException) throw e
        e.printStackTrace()
        collector.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
