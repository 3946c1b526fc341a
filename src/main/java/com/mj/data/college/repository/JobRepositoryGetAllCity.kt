/*
 * Streams one id's city salary result to a collector, cache first, then network. It emits Loading,
 * then any cached value from HTTP_CACHE, then the remote value, which is also saved back, only
 * when its string form differs from the cached one. A collector may receive several states in
 * sequence.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.result.GetAllCitySalaryResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun JobRepository.collectAllCity(
    id: String,
    collector: FlowCollector<LoadingState<GetAllCitySalaryResult>>
) {
    collector.emit(LoadingState.Loading)
    // This key holds the id, so each id gets its own cache entry, and the read and the save below
    // must use the same string.
    val append = "getAllCity:获取全部城市薪酬变化_id_$id"
    Timber.i("getAllCity(): append=$append")
    try {
        val cacheJson = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val cachedData = GsonUtils.fromJson(cacheJson, GetAllCitySalaryResult::class.java)
        cachedData?.let {
            collector.emit(LoadingState.Success(it))
        }
        val remoteData = remoteDataSource.getAllCity(id)
        when {
            remoteData != null -> {
                // With no cache, the right side is the string "null", so a fresh remote result is
                // emitted and saved.
                if (remoteData.toString() != cachedData.toString()) {
                    collector.emit(LoadingState.Success(remoteData))
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(remoteData), append)
                }
            }
            // This branch runs only when the remote result is null, and it sends an error only if
            // no cached value was emitted before.
            cachedData == null -> {
                collector.emit(LoadingState.Error("数据为空"))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        collector.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
