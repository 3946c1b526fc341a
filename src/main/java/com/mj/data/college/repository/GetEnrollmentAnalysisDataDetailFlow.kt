/*
 * Emits a cache-then-network sequence of LoadingState values for an enrollment analysis detail
 * request: Loading first, then any cached result, then the remote result when it differs. The
 * request's toString serves as the cache sub-key under AppPrefs.HTTP_CACHE, so requests whose
 * toString is equal share one entry.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetEnrollmentAnalysisDataDetailReq
import com.mj.data.college.model.result.GetEnrollmentAnalysisDataDetailResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun FlowCollector<LoadingState<GetEnrollmentAnalysisDataDetailResult>>.emitEnrollmentAnalysisDataDetail(
    req: GetEnrollmentAnalysisDataDetailReq, repository: SchoolRepository
) {
    emit(LoadingState.Loading)
    val append = req.toString()
    Timber.i("getEnrollmentAnalysisDataDetail(): append=$append")
    try {
        val httpCacheKey = AppPrefs.HTTP_CACHE
        val cachedValue = repository.dataStoreRepository.getValue(httpCacheKey, append)
        val cachedValueBean: GetEnrollmentAnalysisDataDetailResult? =
            GsonUtils.fromJson(cachedValue, GetEnrollmentAnalysisDataDetailResult::class.java)
        // The cached result is emitted before the remote call, so a collector can show stored data
        // while the network request is pending.
        cachedValueBean?.let { emit(LoadingState.Success(it)) }
        val respBody = repository.remoteDataSource.schoolEnrollmentHisDetail(req)
        respBody?.let { bean ->
            // Only emit and cache when the remote result differs from the cached one
            if ("$cachedValueBean" != bean.toString()) {
                emit(LoadingState.Success(bean))
                repository.dataStoreRepository.save(httpCacheKey, GsonUtils.toJson(bean), append)
            }
        } ?: run {
            // A null remote result yields Error even when a cached Success was already emitted.
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
