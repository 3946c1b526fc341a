/*
 * Turns one school special-config request into a flow of loading states: Loading, then any cached
 * copy, then the remote result when its text differs, and that remote result is also cached. A
 * null remote result or any exception ends the flow with Error.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSchoolSpecialConfigReq
import com.mj.data.college.model.result.GetSchoolSpecialConfigResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun SchoolRepository.getSchoolSpecialConfigFlow(req: GetSchoolSpecialConfigReq): Flow<LoadingState<GetSchoolSpecialConfigResult>> = flow {
    emit(LoadingState.Loading)
    // The request's toString serves as both cache key and log text, so requests with equal string
    // forms share one cache entry.
    val append = req.toString()
    Timber.i("getSchoolSpecialConfig(): append=$append")
    try {
        // Emit the cached copy first, then refresh from the remote source when it differs
        val value = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val list = GsonUtils.fromJson(value, GetSchoolSpecialConfigResult::class.java)
        list?.let { emit(LoadingState.Success(it)) }
        val service = remoteDataSource.getSchoolSpecialConfig(req)
        if (service != null) {
            // Because the comparison uses toString output, a cache miss (list is null) lets the
            // remote result through to be emitted and saved.
            if (list.toString() != service.toString()) {
                emit(LoadingState.Success(service))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(service), append)
            }
        } else {
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
