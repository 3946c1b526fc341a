/*
 * Streams in-column search results as LoadingState values, showing a cached answer for the same
 * request before the remote one. Every request reads and writes HTTP_CACHE. The remote list is
 * emitted and saved only when it prints differently from the cached list.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.SpecialSearchReq
import com.mj.data.college.model.result.SpecialSearchResult
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialSearchFlow(private val req: SpecialSearchReq, private val repository: SpecialRepository) {
    /**
     * 专栏内搜索
     * [SpecialSearchReq] 查询请求参数
     */
    suspend fun collect(collector: FlowCollector<LoadingState<List<SpecialSearchResult>>>) {
        collector.emit(LoadingState.Loading)
        try {
            // The request's whole string form is the key, so requests that print alike share one
            // cache entry.
            val append = req.toString()
            //优先从缓存中取出数据并显示
            val cacheJson = repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            val cacheData = GsonUtils.fromJsonToList(cacheJson, SpecialSearchResult::class.java)
            cacheData?.let {
                collector.emit(LoadingState.Success(it))
            }

            val remoteData = repository.remoteDataSource.specialSearch(req)
            if (null != remoteData) {
                // cacheData may be null; its toString is then "null", which never matches a list's
                // text, so the remote result is emitted and saved.
                if (remoteData.toString() == cacheData.toString()) {
                    return
                }
                collector.emit(LoadingState.Success(remoteData))

                //存储缓存
                repository.dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(remoteData), append)
            } else {
                // A null remote answer sends Error even after cached results were emitted.
                collector.emit(LoadingState.Error("数据为空"))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // 捕获异常并发送错误状态
            collector.emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
