/*
 * Emits a paged exam-compare job result as a flow of Loading, cached Success, remote Success or
 * Error. The cache key joins year, type, pageSize and pageNum, so each distinct request has its
 * own entry. Only page "1" is read from and written to the cache; other pages come straight from
 * the remote source.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetExamCompareJobReq
import com.mj.data.college.model.result.GetExamCompareJobResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun JobRepository.getExamCompareJob(req: GetExamCompareJobReq): Flow<LoadingState<GetExamCompareJobResult>> =
    flow {
        //1.拼接原来缓存的key，使用特定的参数对应请求，相同请求参数使用同一缓存
        val key =
            "getExamCompareJob:year=${req.year}:type=${req.type}:pageSize=${req.pageSize}:pageNum=${req.pageNum}"
        // 2.初始加载_在上述流程中，主要通过使用emit通知外部进度、结果等内容
        emit(LoadingState.Loading)
        Timber.i("getExamCompareJob(): req=$req")
        // Declared outside try so it stays null for pages other than "1"; then any non-null remote
        // result is emitted, and a null one ends in Error.
        var localData: GetExamCompareJobResult? = null
        try {
            // 3.首页先读取本地缓存,再从网络端请求数据
            if (req.pageNum == "1") {
                val keyCache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, key)
                localData = GsonUtils.fromJson(keyCache, GetExamCompareJobResult::class.java)
                localData?.run {
                    emit(LoadingState.Success(localData)) // 读取本地缓存
                }
            }
            val remoteData = remoteDataSource.getExamCompareJob(req)
            remoteData?.run {
                if (remoteData.toString() != localData.toString()) {
                    emit(LoadingState.Success(remoteData)) // 读取网络端对比院校分数线
                    if (req.pageNum == "1") {
                        // 4.只是缓存首页数据
                        dataStoreRepository.save(
                            AppPrefs.HTTP_CACHE,
                            GsonUtils.toJson(remoteData),
                            key
                        ) // 保存网络数据
                    }
                }
            } ?: let {
                // 如果数据为空,则数据获取失败
                if (localData == null) {
                    emit(LoadingState.Error("数据为空"))
                }
            }
        } catch (e: Exception) {
            // Exceptions from the cache read, JSON parsing or the remote call all land here and
            // end the flow with an Error state.
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
