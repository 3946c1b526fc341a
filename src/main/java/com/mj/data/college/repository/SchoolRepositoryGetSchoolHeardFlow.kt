/*
 * Streams a school header result to a collector. It emits Loading, then a cached copy from the
 * HTTP cache store if one parses, then the remote result if it differs from that copy. A null
 * remote result or any exception ends with Error, which can follow a cached Success.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.result.GetSchoolHeadResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun SchoolRepository.getSchoolHeardFlow(
    schoolId: String,
    collector: FlowCollector<LoadingState<GetSchoolHeadResult>>
) {
    collector.emit(LoadingState.Loading)
    try {
        val cacheKey = "getSchoolHeardReq:schoolId=$schoolId"
        Timber.i("getSchoolHeard(): schoolId=$schoolId")

        val cacheValue =
            dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey)
        val cachedResponse = GsonUtils.fromJson(cacheValue, GetSchoolHeadResult::class.java)
        cachedResponse?.let {
            collector.emit(LoadingState.Success(it))
        }

        val response = remoteDataSource.getSchoolHeard(schoolId)
        if (response != null) {
            // A missing cache compares as the text "null", so the remote result is emitted.
            if (response.toString() != cachedResponse.toString()) {
                collector.emit(LoadingState.Success(response))
            }
        } else {
            collector.emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Falls back to a fixed message when the exception has none.
        collector.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
