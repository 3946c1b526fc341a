/*
 * Emits loading states for a top-detail request, cache first and network second. After Loading, a
 * parseable cached result is emitted; the remote result follows only when its toString differs
 * from the cached one, and is then saved as JSON under the request string.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSpecialDetailTopReq
import com.mj.data.college.model.result.GetSpecialDetailTopResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SpecialRepository.getSpecialDetailTopFlow(
    req: GetSpecialDetailTopReq,
    flowCollector: FlowCollector<LoadingState<GetSpecialDetailTopResult>>
) {
    flowCollector.emit(LoadingState.Loading)
    val key = req.toString()
    try {
        val response = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, key)
        val cacheInfo = GsonUtils.fromJson(response, GetSpecialDetailTopResult::class.java)
        cacheInfo?.let {
            flowCollector.emit(LoadingState.Success(cacheInfo))
        }
        val netData = remoteDataSource.getSpecialDetailTop(req)
        netData?.let {
            // With no cached value, cacheInfo.toString() is "null", so any non-null remote result
            // passes this check and is saved.
            if (it.toString() != cacheInfo.toString()) {
                flowCollector.emit(LoadingState.Success(netData))
                dataStoreRepository.save(
                    AppPrefs.HTTP_CACHE,
                    GsonUtils.toJson(netData), key
                )
            }
        } ?: flowCollector.emit(LoadingState.Error("数据为空"))
    } catch (e: Exception) {
        // A failed cache read or parse also ends up here, so the remote call is skipped for that
        // run.
        flowCollector.emit(LoadingState.Error(e.message ?: "未知错误"))
    }
}
