/*
 * Emits loading states for one request, showing any cached result before the remote one. After
 * Loading, the cached JSON is parsed and emitted if present; the remote result is emitted only
 * when its text form differs from the cached one, and is then written back to the cache.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSpecialDetailSchoolReq
import com.mj.data.college.model.result.GetSpecialDetailSchoolResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SpecialRepository.getSpecialDetailSchoolFlow(
    req: GetSpecialDetailSchoolReq,
    flowCollector: FlowCollector<LoadingState<GetSpecialDetailSchoolResult>>
) {
    flowCollector.emit(LoadingState.Loading)
    // Requests with the same string form read and overwrite the same cache entry.
    val key = req.toString()
    try {
        val response = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, key)
        val cacheInfo = GsonUtils.fromJson(response, GetSpecialDetailSchoolResult::class.java)
        cacheInfo?.let {
            flowCollector.emit(LoadingState.Success(cacheInfo))
        }
        val netData = remoteDataSource.getSpecialDetailSchool(req)
        netData?.let {
            if (it.toString() != cacheInfo.toString()) {
                flowCollector.emit(LoadingState.Success(netData))
                dataStoreRepository.save(
                    AppPrefs.HTTP_CACHE,
                    GsonUtils.toJson(netData), key
                )
            }
        } ?: flowCollector.emit(LoadingState.Error("数据为空"))
    } catch (e: Exception) {
        // An exception from the cache read or parse also lands here, so the remote call is
        // skipped.
        flowCollector.emit(LoadingState.Error(e.message ?: "未知错误"))
    }
}
