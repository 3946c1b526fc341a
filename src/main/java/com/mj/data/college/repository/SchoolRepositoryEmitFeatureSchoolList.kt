/*
 * Emits a loading state, then on page "1" any cached list, then the network list, saving that list
 * to the cache only for page one. A network result whose string form matches the cached list's
 * ends the function early. A null network result or any exception emits an error state instead.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetFeatureSchoolListReq
import com.mj.data.college.model.result.FeatureSchoolItem

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * 获取特色名校列表，第一页先发出缓存，再发出网络数据并更新缓存
 */
internal suspend fun SchoolRepository.emitFeatureSchoolList(req: GetFeatureSchoolListReq, collector: FlowCollector<LoadingState<List<FeatureSchoolItem>>>) {
    collector.emit(LoadingState.Loading)
    // The request's toString() is the cache key for both the read and the save.
    val append = req.toString()
    Timber.i("getFeatureSchoolList(): append=$append")
    var cache: List<FeatureSchoolItem>? = null
    try {
        if (req.pageNum == "1") {
            cache = GsonUtils.fromJsonToList(
                dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append),
                FeatureSchoolItem::class.java
            )
            cache?.let { collector.emit(LoadingState.Success(it)) }
        }
        remoteDataSource.getFeatureSchoolList(req)
            ?.let {
                // Because return exits the whole function, an unchanged first page is emitted
                // once, from the cache, and is not saved again.
                if (it.toString() == cache?.toString()) return
                collector.emit(LoadingState.Success(it))
                if (req.pageNum == "1") {
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(it), append)
                }
            }
            ?: collector.emit(LoadingState.Error("数据为空"))
    } catch (e: Exception) {
        e.printStackTrace()
        collector.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
