/*
 * Runs the same cache-then-remote flow as the config lookup, but for a list of school special
 * details. It emits Loading, any cached list, then the remote list when its text differs, and
 * caches that list. A null remote result or any exception emits Error.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSchoolSpecialDetailReq
import com.mj.data.college.model.result.SchoolSpecialDetailResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun SchoolRepository.getSchoolSpecialDetailFlow(req: GetSchoolSpecialDetailReq): Flow<LoadingState<List<SchoolSpecialDetailResult>>> = flow {
    emit(LoadingState.Loading)
    val append = req.toString()
    Timber.i("getSchoolSpecialDetail(): append=$append")
    try {
        // Emit the cached copy first, then refresh from the remote source when it differs
        val value = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        // When parsing yields null, no cached Success is emitted, and the later toString
        // comparison sees null.
        val list = GsonUtils.fromJsonToList(value, SchoolSpecialDetailResult::class.java)
        list?.let { emit(LoadingState.Success(it)) }
        val service = remoteDataSource.getSchoolSpecialDetail(req)
        if (service != null) {
            if (list.toString() != service.toString()) {
                emit(LoadingState.Success(service))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(service), append)
            }
        } else {
            // This Error can follow a cached Success that was already emitted, so collectors may
            // see both.
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
