/*
 * Builds a cold flow that emits Loading, then any list cached under the request's string form,
 * then refreshes the list from the remote source. The network list is emitted and written back to
 * the cache only when its string form differs from the cached one, and a null network result
 * becomes an Error. The emitting flag is true only while inside emit, so the catch block can tell
 * a collector failure from a data failure.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetDictDataReq
import com.mj.data.college.model.result.GetDictDataResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AspirationRepository.getDictDataListFlow(
    getDictDataReq: GetDictDataReq
): Flow<LoadingState<List<GetDictDataResult>>> = flow {

    emit(LoadingState.Loading)

    var cachedList: List<GetDictDataResult>? = null
    var emitting = false
    // Requests whose toString() output matches share one cache entry.
    val key = getDictDataReq.toString()

    try {
        val cachedJson = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, key)
        cachedList = GsonUtils.fromJsonToList(cachedJson, GetDictDataResult::class.java)

        // 1. 先尝试发射缓存
        if (cachedList != null) {
            emitting = true
            emit(LoadingState.Success(cachedList))
            emitting = false
        }

        // 2. 发起网络请求
        val list = remoteDataSource.getDictData(getDictDataReq)

        if (list != null) {
            // 3. 只有当新数据与缓存数据不一致时，才再次发射
            // 如果 list 和 cachedList 的 toString() 不同，则发射新数据
            if (list.toString() != cachedList.toString()) {
                // Reached whenever the string forms differ. For example, with no cache,
                // cachedList.toString() is "null", which a standard list's "[...]" never equals,
                // so the first fetch always emits and saves.
                emitting = true
                emit(LoadingState.Success(list))
                emitting = false

                // 更新缓存
                val newJson = GsonUtils.toJson(list)
                // Saved only after the emit returns, so the cache never holds a list the collector
                // has not received.
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, newJson, key)
            }
            // else: 数据一致，不发射
        } else {
            // 网络返回空
            emitting = true
            emit(LoadingState.Error("数据为空"))
            emitting = false
        }

    } catch (e: Exception) {
        // Exceptions thrown during emit come from the collector and are rethrown rather than
        // reported as Error, which is what Flow's exception transparency requires.
        if (e is CancellationException || emitting) throw e
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
