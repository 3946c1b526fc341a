/*
 * Streams one request's detail result as LoadingState values: Loading first, then the cached copy
 * if it parses, then the network result. Storage is read before the API call and written only
 * after a differing result is emitted.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSpecialDetailZyReq
import com.mj.data.college.model.result.GetSpecialDetailZyResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** 获取院校专业详情
 * 1. 先尝试从本地缓存获取（如果有）
 * 2. 发起网络请求
 * 3. 比较新数据与缓存数据，有差异则更新缓存 */
fun SpecialRepository.getSpecialDetailZy(req: GetSpecialDetailZyReq): Flow<LoadingState<GetSpecialDetailZyResult>> = flow {
    emit(LoadingState.Loading)
    // The request's string form is the cache key, so requests that print the same share one entry.
    val append: String = req.toString()
    try {
        // 1. 尝试从本地获取缓存
        val oldResponse: String? = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val oldApiResp: GetSpecialDetailZyResult? = GsonUtils.fromJson(oldResponse, GetSpecialDetailZyResult::class.java)

        // 2、有缓存数据先发射
        if (oldApiResp != null) {
            emit(LoadingState.Success(oldApiResp))
        }

        // 3、调用 API
        val newResponse = remoteDataSource.getSpecialDetailZy(req)
        if (newResponse != null) {
            val newApiResp: GetSpecialDetailZyResult = newResponse
            // If the new result prints the same as the cached one, the flow ends with only the
            // cached Success and storage is left untouched.
            newApiResp.let { newData ->
                // 4、数据相同，静默忽略
                if (newData.toString() == oldApiResp.toString()) {return@flow}
                // 5、发射最新数据
                emit(LoadingState.Success(newData))
                // 6、缓存新数据
                val json = GsonUtils.toJson(newData)
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, json, append)
            }
        } else {
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        // An exception from reading, parsing, the API call or saving becomes an Error, which can
        // follow a cached Success.
        emit(LoadingState.Error(e.message ?: "未知错误"))
    }
}
