/*
 * Emits Loading, then, for page "1" only, a cached list read under the request's string form, then
 * the remote list when its toString differs from the cached one's. This function reads the cache
 * but never writes to it. A null remote result or an exception ends with an Error state.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.req.SchoolSearchReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun SchoolRepository.schoolSearchFlow(req: SchoolSearchReq): Flow<LoadingState<List<SchoolCloud4Search>>> = flow {
    emit(LoadingState.Loading)

    val append = req.toString()
    Timber.i("schoolSearch(): append=${append}")

    try {
        // data starts as null, not an empty list. On later pages, any remote result differs
        // from data, so it is emitted after Loading.
        var data: List<SchoolCloud4Search>? = null
        // The page number is compared as the string "1", so other pages skip the cache and data
        // stays null.
        if (req.pageNo == "1") {
            // 只有第一页才去缓存里面拿
            dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append).let {
                data =
                    GsonUtils.fromJsonToList(it, SchoolCloud4Search::class.java)
                data?.let { list ->
                    emit(LoadingState.Success(list))
                }
            }
        }
        val newData = remoteDataSource.schoolSearch(req)
        newData?.let {
            // 比对数据
            if (newData.toString() != data?.toString()) {
                //与缓存数据不一致才更新
                emit(LoadingState.Success(newData))
            }
        } ?: emit(LoadingState.Error("数据为空"))

    } catch (e: Exception) {
        e.printStackTrace()
        // Exceptions without a message fall back to a fixed network-error text.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
