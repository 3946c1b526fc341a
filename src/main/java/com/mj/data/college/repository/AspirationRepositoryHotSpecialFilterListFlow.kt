/*
 * Builds a cold flow that emits Loading, then any cached list, then the remote list when its
 * string form differs from the cached one, saving that list as the new cache entry. A null remote
 * result becomes Error. The catch block turns any exception into an Error state with the
 * exception's message.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.SpecialFilterCloud
import com.mj.data.college.model.req.GetHotSpecialFilterListReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AspirationRepository.getHotSpecialFilterListFlow(
    getHotSpecialFilterListReq: GetHotSpecialFilterListReq
): Flow<LoadingState<List<SpecialFilterCloud>>> = flow {

    emit(LoadingState.Loading)

    var cachedList: List<SpecialFilterCloud>? = null
    // The request's toString() is the cache key, so requests with equal string forms read and
    // overwrite the same entry.
    val key = getHotSpecialFilterListReq.toString()

    try {
        val cachedJson = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, key)
        cachedList = GsonUtils.fromJsonToList(cachedJson, SpecialFilterCloud::class.java)

        // 1. 先尝试发射缓存
        if (cachedList != null) {
            emit(LoadingState.Success(cachedList))
        }

        // 2. 发起网络请求
        val list = remoteDataSource.getHotSpecialList(getHotSpecialFilterListReq)

        if (list != null) {
            // 3. 只有当新数据与缓存数据不一致时，才再次发射
            // 如果 list 和 cachedList 的 toString() 不同，则发射新数据
            if (list.toString() != cachedList.toString()) {
                // For example, a cached "[]" and a remote empty list compare equal, so nothing is
                // emitted or saved. A missing cache compares as "null" and always differs.
                emit(LoadingState.Success(list))

                // 更新缓存
                val newJson = GsonUtils.toJson(list)
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, newJson, key)
            }
            // else: 数据一致，不发射
        } else {
            // 网络返回空
            emit(LoadingState.Error("数据为空"))
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // Falls back to a fixed message when the exception has no message.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
