/*
 * Builds a cold flow of salary-year data for one id and city. It emits Loading, then any cached
 * copy, then the remote result, which is emitted and written back under the same key only when it
 * differs from the cache.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetJobSalaryYearReq
import com.mj.data.college.model.result.GetJobSalaryYearResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 求职信息 - 薪资年份-Flow
 */
fun JobRepository.getJobSalaryYear(
    id: String,
    city: String,
): Flow<LoadingState<GetJobSalaryYearResult>> = flow {
    emit(LoadingState.Loading)
    // This key is used for both reading the cache and saving the fetched result.
    val key = "getJobSalaryYear:id=$id,city=$city"
    Timber.i("getJobSalaryYear(): id=$id, city=$city")
    try {
        val cache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, key).let {
            GsonUtils.fromJson(it, GetJobSalaryYearResult::class.java)
        }
        // 本地数据
        cache?.also {
            emit(LoadingState.Success(it))
        }
        // 服务端数据
        val data = remoteDataSource.getJobSalaryYear(GetJobSalaryYearReq(id, city))
        if (null != data) {
            // 服务端和本地数据不同时，更新
            if (data.toString() != cache.toString()) {
                emit(LoadingState.Success(data))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(data), key)
            }
        } else {// 服务端数据为空
            if (null == cache) {// 本地数据为空提示
                // An Error appears only if neither the cache nor the server returned data.
                emit(LoadingState.Error("数据为空"))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Collectors may already hold a cached Success when this Error arrives.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
