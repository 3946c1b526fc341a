/*
 * Builds a cold Flow that reports Loading, then a cached plan remark, then the remote remark, with
 * the remark handled as a plain String. The request's toString() keys the HTTP_CACHE entry for
 * both the read and the save.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSchoolPlanRemarkDetailReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Emits the cached remark first, then the remote remark when it differs from the cache,
 * and stores the remote remark in the cache.
 */
fun SchoolRepository.getSchoolPlanRemarkDetailFlow(
    req: GetSchoolPlanRemarkDetailReq
): Flow<LoadingState<String>> = flow {
    val tag = "getSchoolPlanRemarkDetail()"
    emit(LoadingState.Loading)
    val append = req.toString()
    Timber.i("$tag: append=$append")
    try {
        var cacheData: String? = null
        // The remark is saved as JSON through toJson, so it is parsed back to a String with
        // fromJson.
        dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append).apply {
            cacheData =
                GsonUtils.fromJson(this, String::class.java)
            cacheData?.let { emit(LoadingState.Success(it)) }
        }
        // A null remote remark emits Error even when a cached Success was already emitted.
        remoteDataSource.getSchoolPlanRemarkDetail(req)?.apply {
            // Plain string equality: an identical remark is neither re-emitted nor re-saved, while
            // a null cache always differs from the non-null remote text.
            if (cacheData != this) {
                emit(LoadingState.Success(this))
                dataStoreRepository.save(
                    AppPrefs.HTTP_CACHE,
                    GsonUtils.toJson(this),
                    append
                )
            }
        } ?: emit(LoadingState.Error("数据为空"))
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
