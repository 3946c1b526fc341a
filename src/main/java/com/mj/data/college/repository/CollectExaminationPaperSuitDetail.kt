/*
 * Loads an examination paper suit detail into a flow of loading states: it emits Loading, then the
 * cached result if one decodes, then the remote result, which also overwrites the cache. Error is
 * emitted only when the remote result is null with no cache, or when any step throws.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetExaminationPaperSuitDetailReq
import com.mj.data.college.model.result.GetExaminationPaperSuitDetailResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun PaperRepository.collectExaminationPaperSuitDetail(
    req: GetExaminationPaperSuitDetailReq,
    collector: FlowCollector<LoadingState<GetExaminationPaperSuitDetailResult>>
) {
    collector.emit(LoadingState.Loading)
    // The request's string form is the cache key, so requests whose string forms are equal share
    // one cache entry.
    val append = req.toString()
    Timber.i("getExaminationPaperSuitDetail(): append=$append")
    try {
        val toCache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        // 先查本地缓存，再查远端数据，如果远端数据为空且无本地缓存则返回错误
        val localResult = GsonUtils.fromJson(toCache, GetExaminationPaperSuitDetailResult::class.java)
        localResult?.let {
            collector.emit(LoadingState.Success(it))
        }
        // A collector can receive Success twice, cached then remote, even when both hold the same
        // data.
        val result = remoteDataSource.getExaminationPaperSuitDetail(req)
        result?.let {
            val json = GsonUtils.toJson(it)
            dataStoreRepository.save(AppPrefs.HTTP_CACHE, json, append)
            collector.emit(LoadingState.Success(it))
        } ?: run {
            if (localResult == null) {
                collector.emit(LoadingState.Error("数据为空"))
            }
        }
    } catch (e: Exception) {
        Timber.e("getExaminationPaperSuitDetail() error: ${e.message}")
        e.printStackTrace()
        // Because the try covers everything after Loading, this Error can follow a Success already
        // sent from the cache.
        collector.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
