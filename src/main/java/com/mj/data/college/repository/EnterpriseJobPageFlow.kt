/*
 * Streams loading states for a filtered enterprise job page request: Loading, then for page one
 * any cached JSON result, then the remote result, saving page one again when it changed. It keeps
 * the same emit order and error handling as the job list flow, but its cache key also includes the
 * filters.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetEnterpriseJobPageReq
import com.mj.data.college.model.result.GetEnterpriseJobPageResult

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal suspend fun FlowCollector<LoadingState<GetEnterpriseJobPageResult>>.emitEnterpriseJobPage(
    req: GetEnterpriseJobPageReq,
    repository: JobRepository,
) {
    emit(LoadingState.Loading)
    // Adding city, positionType and identityType keeps each filter choice in a separate cache
    // entry; without them, page one for one filter could be shown for another.
    val cacheKey =
        "getEnterpriseJobPage:id=${req.id}:pageSize=${req.pageSize}:pageNum=${req.pageNum}" +
            ":city=${req.city}:positionType=${req.positionType}:identityType=${req.identityType}"
    Timber.i("getEnterpriseJobPage(): req=$req")
    try {
        var oldResult: GetEnterpriseJobPageResult? = null
        if (req.pageNum == "1") {
            val json = repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey)
            oldResult = GsonUtils.fromJson(json, GetEnterpriseJobPageResult::class.java)
            if (oldResult != null) emit(LoadingState.Success(oldResult))
        }

        val result = repository.remoteDataSource.getEnterpriseJobPage(req)
        if (result == null) {
            if (oldResult == null) emit(LoadingState.Error("数据为空"))
            return
        }
        // Nothing new to emit or cache when the network result matches the cached one
        if (result.toString() == oldResult.toString()) return
        // Example: a first visit with no cache emits Loading then the network Success and saves
        // it; a repeat visit whose network result prints the same as the cache emits Loading and
        // the cached Success only, with no second save.
        emit(LoadingState.Success(result))
        if (req.pageNum == "1") {
            val json = GsonUtils.toJson(result)
            repository.dataStoreRepository.save(AppPrefs.HTTP_CACHE, json, cacheKey)
        }

    } catch (e: Exception) {
        // Other exceptions end the flow with an Error carrying the exception message, or a fixed
        // fallback text when the message is null.
        if (e is CancellationException) throw e
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
