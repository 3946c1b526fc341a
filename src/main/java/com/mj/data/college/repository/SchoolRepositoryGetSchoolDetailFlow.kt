/*
 * Streams a school detail to a collector in stages. It emits Loading first, then a cached copy
 * from the HTTP cache store if one parses, then the remote result, which is also written back to
 * the cache. A null remote result or any exception ends with Error, which can come after a cached
 * Success.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.result.GetSchoolDetailNewResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun SchoolRepository.getSchoolDetailFlow(
    schoolId: String,
    collector: FlowCollector<LoadingState<GetSchoolDetailNewResult>>
) {
    collector.emit(LoadingState.Loading)
    try {
        val cacheKey = "getSchoolDetailNewReq:schoolId=$schoolId"
        Timber.i("getSchoolDetailNew(): schoolId=$schoolId")

        val cacheValue =
            dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey)
        val cachedResponse = GsonUtils.fromJson(cacheValue, GetSchoolDetailNewResult::class.java)
        cachedResponse?.let {
            collector.emit(LoadingState.Success(it))
        }

        val response = remoteDataSource.getSchoolDetailNew(schoolId)
        if (response != null) {
            // Results are compared by toString. With no cache, null.toString() gives "null", so a
            // remote result is emitted. A result equal to the cached one is neither emitted nor
            // saved again.
            if (response.toString() != cachedResponse.toString()) {
                collector.emit(LoadingState.Success(response))
                val jsonString = GsonUtils.toJson(response)
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, jsonString, cacheKey)
            }
        } else {
            collector.emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        collector.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
