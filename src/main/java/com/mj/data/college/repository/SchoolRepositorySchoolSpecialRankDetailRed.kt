/*
 * Serves a ranking-detail list cache-first. After Loading, it emits any list cached under the
 * request's key, then fetches it from the network. It emits and re-caches the remote list only
 * when its text differs from the cached one, and a null reply or any exception ends in Error.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.SchoolSpecialRankDetailRedReq
import com.mj.data.college.model.result.SchoolSpecialRankDetailItem
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun schoolSpecialRankDetailRedFlow(
    repository: SchoolRepository,
    req: SchoolSpecialRankDetailRedReq,
) = flow<LoadingState<List<SchoolSpecialRankDetailItem>>> {
    emit(LoadingState.Loading)
    // req.toString() is the cache key, so requests with equal toString() share one entry.
    val appendStr = req.toString()
    Timber.i("schoolSpecialRankDetailRed(): append=$appendStr")
    // With no cache, cachedLocal.toString() is "null" while a list prints as "[...]", so any
    // remote list is emitted and saved.
    try {

        // 1. 获取本地缓存（但不立即判断）
        val cachedLocal = GsonUtils.fromJsonToList(
            repository.dataStoreRepository.getValue<String>(AppPrefs.HTTP_CACHE, appendStr),
            SchoolSpecialRankDetailItem::class.java
        )


        // 如果有缓存，立即返回（仅一次）
        cachedLocal?.let { cached ->
            emit(LoadingState.Success(cached))
        }

        // 2. 发起网络请求（无论是否有缓存都要请求）
        val remoteResult = repository.remoteDataSource.schoolSpecialRankDetailRed(req)

        // 3. 与缓存比较
        remoteResult?.let { remote ->
          if(cachedLocal.toString()!=remote.toString()){
              // 只有数据不同才更新 UI 和缓存
              emit(LoadingState.Success(remote))
              // The save comes after the emit, so if it throws, an Error still follows the Success
              // already shown.
              repository.dataStoreRepository.save(
                  AppPrefs.HTTP_CACHE,
                  GsonUtils.toJson(remote),
                  appendStr
              )
          }
        } ?: run {
            // 网络返回为空时提示错误（无论是否已显示缓存）
            emit(LoadingState.Error("数据为空"))
        }

    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
