/*
 * Turns one enterprise job list request into a stream of loading states: Loading first, then for
 * the first page any cached copy, then the network result. Page-one results are kept as JSON in
 * the data store under AppPrefs.HTTP_CACHE, keyed per request, so a repeat visit can show cached
 * data before the remote call returns.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetEnterpriseJobListReq
import com.mj.data.college.model.result.GetEnterpriseJobListResult

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal suspend fun FlowCollector<LoadingState<GetEnterpriseJobListResult>>.emitEnterpriseJobList(
    req: GetEnterpriseJobListReq,
    repository: JobRepository,
) {
    emit(LoadingState.Loading)
    // The key covers id, pageSize and pageNum, so each page size of the same list gets its own
    // entry; only pageNum "1" ever reads or writes it.
    val cacheKey =
        "getEnterpriseJobList:id=${req.id}:pageSize=${req.pageSize}:pageNum=${req.pageNum}"
    Timber.i("getEnterpriseJobList(): req=$req")
    try {
        var oldResult: GetEnterpriseJobListResult? = null
        if (req.pageNum == "1") {
            val json = repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey)
            oldResult = GsonUtils.fromJson(json, GetEnterpriseJobListResult::class.java)
            if (oldResult != null) emit(LoadingState.Success(oldResult))
        }
        val result = repository.remoteDataSource.getEnterpriseJobList(req)
        // A null remote result emits an error only when no cached copy was emitted; otherwise the
        // cached Success stays as the last state.
        if (result == null) {
            if (oldResult == null) emit(LoadingState.Error("数据为空"))
            return
        }
        // Nothing new to emit or cache when the network result matches the cached one
        if (result.toString() == oldResult.toString()) return
        emit(LoadingState.Success(result))
        if (req.pageNum == "1") {
            val json = GsonUtils.toJson(result)
            repository.dataStoreRepository.save(AppPrefs.HTTP_CACHE, json, cacheKey)
        }

    } catch (e: Exception) {
        // Rethrowing cancellation lets the collecting coroutine stop instead of emitting an Error
        // into a cancelled flow.
        if (e is CancellationException) throw e
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
