/*
 * Emits a loading state, then the cached detail map stored under a key built from id, title and
 * type, then the network map, which replaces that cache entry. Unlike the paged list, the cache is
 * read and written on every call. A null network result or any exception emits an error state.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * 查询资讯详情
 */
internal suspend fun SchoolRepository.emitInformationInfoDetail(id: String, title: String, type: String, collector: FlowCollector<LoadingState<Map<String, Any>>>) {
    collector.emit(LoadingState.Loading)
    val append = "id=$id&title=$title&type=$type"
    Timber.i("getInformationInfoDetail(): append=$append")
    var cache: Map<String, Any>? = null
    try {
        cache = GsonUtils.fromJson(
            dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append),
            Map::class.java
        ) as Map<String, Any>?
        cache?.let { collector.emit(LoadingState.Success(it)) }
        remoteDataSource.getInformationInfoDetail(id, title, type)
            ?.let {
                // Map equality compares entries, so an unchanged detail returns without a second
                // emit or save.
                if (cache == it) return
                collector.emit(LoadingState.Success(it))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(it), append)
            }
            ?: collector.emit(LoadingState.Error("数据为空"))
    } catch (e: Exception) {
        e.printStackTrace()
        collector.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
