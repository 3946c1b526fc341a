/*
 * Streams a list of province score items as loading states: Loading, then the cached list parsed
 * from JSON stored under the request's toString, then the remote list. The remote list is emitted
 * and saved only when its string form differs, so an unchanged list gives no second Success. A
 * null response or an exception ends in Error.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetProvinceScoreListReq
import com.mj.data.college.model.result.ProvinceScoreItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ScoreRepository.getProvinceScoreList(getProvinceScoreListReq: GetProvinceScoreListReq): Flow<LoadingState<List<ProvinceScoreItem>>> = flow {
    emit(LoadingState.Loading)
    val cacheKey = getProvinceScoreListReq.toString()

    try {
        // 1. 尝试从缓存中读取省控线数据
        val cached = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey)?.let {
            GsonUtils.fromJsonToList(it as String, ProvinceScoreItem::class.java)
        }
        // 2. 如果缓存命中，先发射缓存数据
        if (cached != null) emit(LoadingState.Success(cached))

        // 3. 网络请求获取最新省控线数据
        val remote = remoteDataSource.provinceScoreList(getProvinceScoreListReq)
        if (remote != null) {
            // 4. 对比缓存与最新数据，不同则更新（这里比较字符串化后的 List）
            if (remote.toString() != cached.toString()) {
                emit(LoadingState.Success(remote))
                val remoteJson = GsonUtils.toJson(remote)
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, remoteJson, cacheKey)
            }
        } else {
            emit(LoadingState.Error("\u7701\u63a7\u7ebf\u6570\u636e\u4e3a\u7a7a"))
        }
    } catch (e: Exception) {
        // Cancellation is rethrown before the generic handling so the flow stops rather than
        // emitting Error.
        if (e is CancellationException) throw e
        // 5. 捕获并打印异常，同时发射错误状态
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef"))
    }
}
