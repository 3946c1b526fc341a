/*
 * Emits Loading, then a cached list of yearly rank items if one parses, then the remote list when
 * its string form differs. The remote list is saved under the request's string key, the same key
 * the cache read uses.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.SchoolOverYearRankRedReq
import com.mj.data.college.model.result.SchoolOverYearRankItem

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class SchoolOverYearRankRedFlow(
    private val req: SchoolOverYearRankRedReq,
    private val repository: SchoolRepository
) {
    suspend fun collectInto(collector: FlowCollector<LoadingState<List<SchoolOverYearRankItem>>>) {
        collector.emit(LoadingState.Loading)
        val append = req.toString()
        Timber.i("schoolOverYearRankRed(): append=$append")
        try {
            val cache = repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            // When this yields null, nothing usable was cached and no cached Success is emitted.
            val cacheList: List<SchoolOverYearRankItem>? = GsonUtils.fromJsonToList(cache, SchoolOverYearRankItem::class.java)
            if (cacheList != null) {
                collector.emit(LoadingState.Success(cacheList))
            }
            val list = repository.remoteDataSource.schoolOverYearRankRed(req)
            if (list != null) {
                // Only emit and re-cache when the remote data differs from the cached copy
                if (cacheList?.toString() != list.toString()) {
                    collector.emit(LoadingState.Success(list))
                    repository.dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(list), append)
                }
            } else {
                // Any cached Success already emitted is followed by this error.
                collector.emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            // Cancellation propagates instead of becoming an error state.
            if (e is CancellationException) throw e
            e.printStackTrace()
            collector.emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
