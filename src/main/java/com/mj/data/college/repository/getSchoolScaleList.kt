/*
 * Streams the school scale result as LoadingState values: Loading, then a cached copy stored under
 * the request's string, then the network result when its string form differs from that copy.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSchoolScaleListReq
import com.mj.data.college.model.result.GetSchoolScaleListResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun SchoolRepository.getSchoolScaleListFlow(req: GetSchoolScaleListReq): Flow<LoadingState<GetSchoolScaleListResult>> = flow {
    emit(LoadingState.Loading)
    val append = req.toString()
    Timber.i("getSchoolScaleList(): append=$append")
    try {
        // Emit the cached copy first, then refresh from the network only when the data changed
        val resultString = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        // The cache holds a single JSON object here rather than a list. A null parse result skips
        // the cached emission.
        val cacheResult = GsonUtils.fromJson(resultString, GetSchoolScaleListResult::class.java)
        cacheResult?.let {
            emit(LoadingState.Success(it))
        }

        val result = remoteDataSource.getSchoolScaleList()
        if (result != null) {
            // A null cache prints as "null", so a first fetch normally emits and saves, while a
            // result equal to the cache emits nothing further.
            if (cacheResult.toString() != result.toString()) {
                emit(LoadingState.Success(result))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(result), append)
            }
        } else {
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
