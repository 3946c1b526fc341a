/*
 * Builds a cold flow of salary-change data for one id and city. It emits Loading, then any copy
 * found in the HTTP cache, then fetches from the remote source. It emits and saves the remote
 * result only when it differs from the cached copy.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetJobSalaryChangeReq
import com.mj.data.college.model.result.GetJobSalaryChangeResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 求职信息 - 薪资变化-Flow
 */
fun JobRepository.getJobSalaryChange(
    id: String,
    city: String,
): Flow<LoadingState<GetJobSalaryChangeResult>> = flow {
    emit(LoadingState.Loading)
    // The same key is used for the cache read below and the save after a changed fetch, so both
    // must stay in step.
    val key = "getJobSalaryChange:id=$id,city=$city"
    Timber.i("getJobSalaryChange(): id=$id, city=$city")
    try {
        val cache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, key).let {
            GsonUtils.fromJson(it, GetJobSalaryChangeResult::class.java)
        }
        // 本地数据
        cache?.also {
            emit(LoadingState.Success(it))
        }
        // 服务端数据
        val data = remoteDataSource.getJobSalaryChange(GetJobSalaryChangeReq(id, city))
        if (null != data) {
            // 服务端和本地数据不同时，更新
            if (data.toString() != cache.toString()) {
                emit(LoadingState.Success(data))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(data), key)
            }
        } else {// 服务端数据为空
            if (null == cache) {// 本地数据为空提示
                // Reached only when both sources are empty; an already emitted cached value
                // suppresses this Error.
                emit(LoadingState.Error("数据为空"))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Failures in the cache read, fetch or save all end here, even after a Success was
        // emitted.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
