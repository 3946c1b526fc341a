/*
 * Streams similar-career results for a request into a flow. It emits Loading, then any cached list
 * for the request id, then the remote list if it differs, and saves that list to the cache.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSameCareerReq
import com.mj.data.college.model.result.GetSameCareerResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun FlowCollector<LoadingState<List<GetSameCareerResult>>>.getSameCareer(
    repository: JobRepository,
    req: GetSameCareerReq
) {
    emit(LoadingState.Loading)

    val key =
        "getSameCareer:id=" + req.id
    Timber.i("getSameCareer(): req=$req")

    try {
        val cache =
            GsonUtils.fromJsonToList(
                repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, key),
                GetSameCareerResult::class.java
            )
        if (cache != null) {
            emit(LoadingState.Success(cache))
        }

        val list = repository.remoteDataSource.getSameCareer(req)
        // With a cached list already emitted, a null remote result ends quietly instead of raising
        // an error.
        if (list == null) {
            if (cache == null) {
                emit(LoadingState.Error("数据为空"))
            }
            return
        }

        // When nothing is cached, cache.toString() is "null", so any non-null remote list differs
        // and is emitted and saved.
        if (list.toString() == cache.toString()) {
            return
        }
        emit(LoadingState.Success(list))
        // Each changed remote result replaces the cached entry for this id.
        repository.dataStoreRepository.save(
            AppPrefs.HTTP_CACHE,
            GsonUtils.toJson(list),
            key
        )

    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
