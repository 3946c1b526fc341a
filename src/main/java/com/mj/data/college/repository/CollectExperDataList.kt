/*
 * Loads expert data grouped by key into a flow of loading states, following the same path as the
 * paper detail loader: it emits Loading, then the cache, then the remote result. The remote result
 * is emitted and saved only when its string form differs from the cached one.
 */
package com.mj.data.college.repository

import com.google.gson.reflect.TypeToken
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetExpertDataReq
import com.mj.data.college.model.result.ExpertDataItem
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun PaperRepository.collectExperDataList(
    req: GetExpertDataReq,
    collector: FlowCollector<LoadingState<Map<String, List<ExpertDataItem>>>>
) {
    collector.emit(LoadingState.Loading)
    val append = req.toString()
    Timber.i("getExperDataList(): append=$append")
    try {
        val toCache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val localResult = GsonUtils.fromJsonToGeneric(toCache, object : TypeToken<Map<String, List<ExpertDataItem>>>()
        {})
        localResult?.let {
            collector.emit(LoadingState.Success(it))
        }

        val result = remoteDataSource.getExperDataList(req)
        result?.let {
            // The two values are compared by their string forms; when there is no cache, the
            // string "null" is compared against the remote value's string.
            if (localResult.toString() == result.toString()) {
                // 本地缓存数据和远程数据一致，不再回传
            } else {
                collector.emit(LoadingState.Success(result))
                val json = GsonUtils.toJson(result)
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, json, append)
            }
        } ?: run {
            // Unlike the paper detail loader, a null remote result yields Error even after a
            // cached Success was emitted.
            collector.emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        collector.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
