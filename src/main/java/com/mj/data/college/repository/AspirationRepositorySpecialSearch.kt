/*
 * Loads special search results cache-first. It emits Loading, then any cached list stored under
 * the request's toString, then fetches remotely. It emits and re-caches the remote result only
 * when it differs from the cache.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.SpecialSearchReq
import com.mj.data.college.model.result.SpecialSearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun AspirationRepository.specialSearchFlow(req: SpecialSearchReq): Flow<LoadingState<List<SpecialSearchResult>>> = flow {
  emit(LoadingState.Loading)
  val cacheKey = req.toString()
  try {
    // 尝试读取缓存
    val cacheValue = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey)
    val cacheList = GsonUtils.fromJsonToList(cacheValue, SpecialSearchResult::class.java)
    // 如果有缓存，先发送
    if (cacheList != null) {
      emit(LoadingState.Success(cacheList))
    }
    // 网络请求
    val remote = remoteDataSource.specialSearch(req)
    if (remote != null) {
      // 如果 缓存 数据 和 远程 数据完全一样，则不进行后续操作
      if (remote.toString() == cacheList.toString()) {
        return@flow
      }
      // 不一样 发送
      emit(LoadingState.Success(remote))
      // 保存新数据到缓存
      val json = GsonUtils.toJson(remote)
      dataStoreRepository.save(AppPrefs.HTTP_CACHE, json, cacheKey)
    } else {
      // A null remote result emits Error even if cached data was already sent.
      emit(LoadingState.Error("数据为空"))
    }
  } catch (e: Exception) {
    e.printStackTrace()
    emit(LoadingState.Error(e.message ?: "网络错误"))
  }
}
