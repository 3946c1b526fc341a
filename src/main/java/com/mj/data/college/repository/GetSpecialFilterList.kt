/*
 * Streams the special filter list cache-first. After Loading, it emits any cached list stored for
 * this request. It then fetches the remote map and flattens its values into one list. That list is
 * emitted and re-cached only when its string form differs from the cached one. A null response or
 * an exception ends the flow with an Error, possibly after a cached Success.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.SpecialFilterCloud
import com.mj.data.college.model.req.GetSpecialListReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun AspirationRepository.getSpecialFilterListFlow(req: GetSpecialListReq): Flow<LoadingState<List<SpecialFilterCloud>>> =
    flow {
        emit(LoadingState.Loading)
        // The request's toString() is the cache key, so two requests share an entry only when
        // their string forms are equal.
        val cacheKey = req.toString()
        var lastCacheData: List<SpecialFilterCloud>? = null

        try {
            // 1. HTTP 缓存 (Read from cache first)
            val cacheJson =
                dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey)
            lastCacheData =
                GsonUtils.fromJsonToList(cacheJson, SpecialFilterCloud::class.java)

            // Cached data reaches the collector before the network call. If the parse yields null,
            // only the fetched result can produce a Success.
            if (lastCacheData != null) {
                emit(LoadingState.Success(lastCacheData))
            }

            // 2. 请求数据 (Fetch from network)
            val response = remoteDataSource.getSpecialList(req)
            // Flattening joins the map's lists in iteration order, e.g. values [[a,b],[c]] become
            // [a,b,c].
            if (response != null) {
                // 将 Map<String, List<SpecialFilterCloud>> 展开成 List<SpecialFilterCloud>
                val specialFilterList = response.values.flatten()

                // 如果有数据更新，那么保存到缓存
                if (specialFilterList.toString() != lastCacheData.toString()) {
                    // Differences are found by comparing toString() output. With no cache, "null"
                    // never equals a list's text, so any fetched list is emitted and saved. An
                    // unchanged list emits nothing more.
                    emit(LoadingState.Success(specialFilterList.toList()))

                    //save to cache
                    dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE,
                        GsonUtils.toJson(specialFilterList.toList()),
                        cacheKey
                    )
                }
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback text is used only when the exception message is null.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
