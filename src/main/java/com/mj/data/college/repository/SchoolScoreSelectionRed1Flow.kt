/*
 * Emits Loading, then any result cached under the request's string form, then the remote result,
 * which is emitted and written back to the cache only when its toString differs from the cached
 * value's. A null remote result emits an Error, and any exception is caught and emitted as an
 * Error with its message.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.SchoolScoreSelectionRed1Req
import com.mj.data.college.model.result.SchoolScoreSelectionRed1Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 先发出缓存数据，再请求网络，数据与缓存不一致时发出新数据并写入缓存
 */
fun SchoolRepository.schoolScoreSelectionRed1Flow(req: SchoolScoreSelectionRed1Req): Flow<LoadingState<SchoolScoreSelectionRed1Result>> = flow {
    emit(LoadingState.Loading)

    // The cache key is req.toString(), so requests whose string forms match share one cache entry.
    val append = req.toString()
    Timber.i("schoolScoreSelectionRed1(): append=${append}")

    try {
        //先获取保存到本地的缓存
        var data: SchoolScoreSelectionRed1Result? = null
        dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append).let {
            val json: String? = it
            data = GsonUtils.fromJson(json, SchoolScoreSelectionRed1Result::class.java)
            data?.let {
                emit(LoadingState.Success(it))
            }

        }
        // If this call throws after a cached value was emitted, the collector receives Success
        // followed by Error.
        val newData = remoteDataSource.schoolScoreSelectionRed1(req)
        newData?.let {
            // 比对数据
            if (data.toString() != newData.toString()) {
                //与缓存数据不一致才更新
                emit(LoadingState.Success(newData))

                //数据转为json存入缓存
                val jsonResult: String = GsonUtils.toJson(newData)
                //保存
                dataStoreRepository.save(
                    AppPrefs.HTTP_CACHE, jsonResult, append
                )
            }
        } ?: emit(LoadingState.Error("数据为空"))

    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
