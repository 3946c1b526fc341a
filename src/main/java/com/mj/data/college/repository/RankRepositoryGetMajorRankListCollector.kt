/*
 * Emits loading states for a paged major rank list, following the same cache-then-network
 * sequence. The cache entry is stored as a JSON array and read back as a List. Only page 1 is read
 * from and written to HTTP_CACHE. A fresh page-1 list is emitted and saved only when its toString
 * text differs from the cached list.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetMajorRankListReq
import com.mj.data.college.model.result.MajorRankItem

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal suspend fun RankRepository.getMajorRankListCollector(
    req: GetMajorRankListReq,
    collector: FlowCollector<LoadingState<List<MajorRankItem>>>,
) {
    collector.emit(LoadingState.Loading)
    // 构建缓存key
    val append = "getMajorRankList_${req.year}_${req.majorId}_${req.pageNum}"
    Timber.i("getMajorRankList(): append=${append}")
    try {
        // 从本地获取缓存数据并返回
        var localData: List<MajorRankItem>? = null
        // pageNum is a String, so only the exact text "1" counts as the first page; a value such
        // as "01" skips the cache.
        if (req.pageNum == "1") {
            val cacheData = GsonUtils.fromJson(
                dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append),
                Array<MajorRankItem>::class.java
            )?.toList()
            localData = cacheData
            cacheData?.let {
                collector.emit(LoadingState.Success(it))
            }
        }
        // 从网络获取数据
        remoteDataSource.getMajorRankList(req)?.let { responseBody ->
            if (req.pageNum != "1") {
                collector.emit(LoadingState.Success(responseBody))
            } else {
                // 对比二者数据是否一致 不一致则返回并更新
                if (responseBody.toString() != localData?.toString()) {
                    collector.emit(LoadingState.Success(responseBody))
                    dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE, GsonUtils.toJson(responseBody), append
                    )
                }
            }
        } ?: run {
            // 本地数据为空 返回默认错误
            if (localData == null) collector.emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // An exception with no message falls back to the default network-error text.
        collector.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
