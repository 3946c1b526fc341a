/*
 * Emits Loading, then any cached result, then the remote result if it differs, into the given
 * collector. The request's string form keys both the cache read and the write, so the stored copy
 * can appear before the remote call finishes.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.SchoolDetailSpecialPlanRedReq
import com.mj.data.college.model.result.SchoolDetailSpecialPlanRedResult

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class SchoolDetailSpecialPlanRedFlow(
    private val req: SchoolDetailSpecialPlanRedReq,
    private val repository: SchoolRepository
) {
    suspend fun collectInto(collector: FlowCollector<LoadingState<SchoolDetailSpecialPlanRedResult>>) {
        collector.emit(LoadingState.Loading)
        val append = req.toString()
        Timber.i("schoolDetailSpecialPlanRed(): append=$append")
        try {
            val cache = repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            val cacheObj = GsonUtils.fromJson(cache, SchoolDetailSpecialPlanRedResult::class.java)
            if (cacheObj != null) {
                collector.emit(LoadingState.Success(cacheObj))
            }
            val result = repository.remoteDataSource.schoolDetailSpecialPlanRed(req)
            if (result != null) {
                // Only emit and re-cache when the remote data differs from the cached copy
                if (cacheObj.toString() != result.toString()) {
                    collector.emit(LoadingState.Success(result))
                    repository.dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(result), append)
                }
            } else {
                // This error follows any cached Success already emitted, so the collector may see
                // data and then an error.
                collector.emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of the collector receiving
            // an error state.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // Falls back to a fixed message when the exception carries none.
            collector.emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
