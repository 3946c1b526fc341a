/*
 * Emits loading states for a paged information list. It first emits Loading, then, for page 1
 * only, any cached copy from the HTTP_CACHE store, then the network result. A page-1 result is
 * emitted and saved only when its toString text differs from the cached copy. Other pages are
 * passed straight through and never cached, and any exception becomes one Error state.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetInformationList1Req
import com.mj.data.college.model.result.GetInformationList1Result

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal suspend fun RankRepository.getInformationList1Collector(
    req: GetInformationList1Req,
    collector: FlowCollector<LoadingState<GetInformationList1Result>>,
) {
    collector.emit(LoadingState.Loading)
    // 构建缓存key
    val cacheKey = "getInformationList1_${req.pageNum}"
    Timber.i("getInformationList1(): append=${cacheKey}")
    // A null network result gives Error only when localData is null, which is always the case for
    // pages other than 1.
    try {
        // 从本地获取缓存数据并返回
        var localData: GetInformationList1Result? = null
        if (req.pageNum == 1) {
            val cacheData = GsonUtils.fromJson(
                dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey),
                GetInformationList1Result::class.java
            )
            localData = cacheData
            cacheData?.let {
                collector.emit(LoadingState.Success(it))
            }
        }
        // 从网络获取数据
        remoteDataSource.getInformationList1(req)?.let { responseBody ->
            if (req.pageNum != 1) {
                collector.emit(LoadingState.Success(responseBody))
            } else {
                // 对比二者数据是否一致 不一致则返回并更新
                if (responseBody.toString() != localData?.toString()) {
                    collector.emit(LoadingState.Success(responseBody))
                    // The save runs after the emit, so if the save throws, an Error follows the
                    // fresh Success.
                    dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE, GsonUtils.toJson(responseBody), cacheKey
                    )
                }
            }
        } ?: run {
            // 本地数据为空 返回默认错误
            if (localData == null) collector.emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        collector.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
