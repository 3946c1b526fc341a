/*
 * Emits Loading, then the cached batch list unless remote is true, then the network result. A
 * result is emitted and written back to the cache only when its text differs from the cached
 * list's. With remote true, cache stays null, so every non-null result is emitted and saved.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.MatchingBatchCloud
import com.mj.data.college.model.req.GetMatchingBatchReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 获取匹配查询的批次列表
 *
 * 需要缓存下来
 *
 * @param remote 为 true 时不读取本地缓存
 */
@Deprecated("服务端做缓存")
private fun AspirationRepository.getMatchingBatchFlow(
    remote: Boolean
): Flow<LoadingState<List<MatchingBatchCloud>>> {
    return flow {
        emit(LoadingState.Loading)
        val req = GetMatchingBatchReq()
        // The key is the request class's simple name, so every call shares one cache entry
        // whatever the request holds.
        val append = req.javaClass.simpleName
        Timber.i("getMatchingBatch(): append=$append")
        try {
            var cache: List<MatchingBatchCloud>? = null
            // 首次加载读取本地缓存
            if (!remote) {
                cache = GsonUtils.fromJsonToList(
                    dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append),
                    MatchingBatchCloud::class.java
                )
                cache?.apply {
                    emit(LoadingState.Success(this))
                }
            }
            // 请求网络
            val result = remoteDataSource.getMatchingBatch(req)
            if (result == null) {
                emit(LoadingState.Error("数据为空"))
            } else {
                // 与缓存不同时返回结果并更新缓存
                if (result.toString() != cache?.toString()) {
                    emit(LoadingState.Success(result))
                    // The cache is written only on change, so unchanged responses cause no write.
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(result), append)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // As with a null result, this Error can follow an already-emitted cached Success.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
