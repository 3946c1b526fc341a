/*
 * Loads one id's yearly city salary result into a collector, from the stored HTTP cache first and
 * then from the server. The cache entry and the remote result are compared by their string forms,
 * so an unchanged remote result produces no second emission and no rewrite of the cache.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.result.GetAllCitySalaryYearResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun JobRepository.collectAllCityYear(
    id: String,
    collector: FlowCollector<LoadingState<GetAllCitySalaryYearResult>>
) {
    // 发送加载中状态
    collector.emit(LoadingState.Loading)
    // 先从本地缓存中获取数据
    val append = "getAllCityYear:获取全部城市薪酬变化_id_$id"
    Timber.i("getAllCityYear(): append=$append")
    try {
        // The key string above includes the id, so each id is read and saved under its own entry.
        val cacheJson = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val cachedData = GsonUtils.fromJson(cacheJson, GetAllCitySalaryYearResult::class.java)
        cachedData?.let {
            collector.emit(LoadingState.Success(it))
        }
        // 再从服务端获取数据，与缓存不同时发送并保存为缓存
        val remoteData = remoteDataSource.getAllCityYear(id)
        when {
            remoteData != null -> {
                // When nothing was cached, cachedData.toString() gives "null", so a remote result
                // is emitted and stored.
                if (remoteData.toString() != cachedData.toString()) {
                    // 发送成功状态，包含服务端数据
                    collector.emit(LoadingState.Success(remoteData))
                    // The save runs after the emit, so a failure while saving still leaves the new
                    // value delivered, followed by an Error from the catch block.
                    dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE, GsonUtils.toJson(remoteData), append
                    )
                }
            }
            // 服务器没有返回数据，缓存数据也没有
            cachedData == null -> {
                collector.emit(LoadingState.Error("数据为空"))
            }
        }
    } catch (e: Exception) {
        // 捕获异常，发送错误状态
        e.printStackTrace()
        // An exception after a cached Success still ends the sequence with an Error, so observers
        // may see Success and then Error.
        collector.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
