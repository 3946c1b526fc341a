/*
 * Streams a page of hotspot items into a caller's flow collector as LoadingState values, starting
 * with Loading. Page 1 reads from and writes to the HTTP_CACHE preferences: the cached copy is
 * emitted before the network one, and an unchanged result is neither emitted nor saved. Later
 * pages go straight to the network and are never cached. A missing result with nothing cached, or
 * any exception, ends in an Error.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetHotspotReq
import com.mj.data.college.model.result.GetHotspotResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun RankRepository.collectHotspot(
    req: GetHotspotReq,
    collector: FlowCollector<LoadingState<GetHotspotResult>>
) {
    collector.emit(LoadingState.Loading)
    // The key embeds the page number, so page 1 gives getHotspot_1, the only key this function
    // reads or writes.
    val append = "getHotspot_${req.pageNum}"
    Timber.i("getHotspot(): append=$append")
    try {
        // Only the first page is cached.
        val localResult: GetHotspotResult? = if (req.pageNum == 1) {
            val localValue = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            GsonUtils.fromJson(localValue, GetHotspotResult::class.java)?.also {
                collector.emit(LoadingState.Success(it))
            }
        } else {
            null
        }

        val result = remoteDataSource.getHotspot(req)
        if (result == null) {
            if (localResult == null) {
                collector.emit(LoadingState.Error("数据为空"))
            }
            return
        }

        if (req.pageNum != 1) {
            collector.emit(LoadingState.Success(result))
            return
        }

        // Skip emitting and caching when the remote data matches the cache.
        if (result.toString() == localResult?.toString()) {
            return
        }

        collector.emit(LoadingState.Success(result))
        dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(result), append)
    } catch (e: Exception) {
        e.printStackTrace()
        collector.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
