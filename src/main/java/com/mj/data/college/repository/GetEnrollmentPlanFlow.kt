/*
 * Emits Loading and then enrollment plan pages for a request, showing a cached first page before
 * the remote one. Pages other than "1" skip the cache entirely, and the request's toString serves
 * as the cache sub-key under AppPrefs.HTTP_CACHE.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.EnrollmentPlanItemCloud
import com.mj.data.college.model.req.GetEnrollmentPlanReq
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun FlowCollector<LoadingState<List<EnrollmentPlanItemCloud>>>.emitEnrollmentPlan(
    req: GetEnrollmentPlanReq, repository: SchoolRepository
) {
    emit(LoadingState.Loading)
    val append = req.toString()
    Timber.i("getEnrollmentPlan(): append=$append")
    try {
        val httpCacheKey = AppPrefs.HTTP_CACHE
        // Only the first page is read from and written to the cache
        val cachedBean = if (req.pageNo == "1") {
            val cachedValue = repository.dataStoreRepository.getValue(httpCacheKey, append)
            val cachedValueBean = GsonUtils.fromJsonToList(cachedValue, EnrollmentPlanItemCloud::class.java)
            cachedValueBean?.let { emit(LoadingState.Success(it)) }
            cachedValueBean
        } else null
        val newBean = repository.remoteDataSource.getEnrollmentPlan(req)
        newBean?.let { bean ->
            if (bean.toString() == cachedBean?.toString()) return@let
            emit(LoadingState.Success(bean))
            if (req.pageNo == "1") {
                repository.dataStoreRepository.save(httpCacheKey, GsonUtils.toJson(bean), append)
            }
        } ?: run {
            // A null remote list ends in Error, possibly after a cached Success for page "1".
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
