/*
 * Emits Loading, then any cached job comparison, then the remote list when its text form differs
 * from the cache, saving that list; errors become an Error state.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.JobCompareReq
import com.mj.data.college.model.result.JobCompareResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun FlowCollector<LoadingState<List<JobCompareResult>>>.jobCompare(
    req: JobCompareReq,
    repository: JobRepository
) {
    emit(LoadingState.Loading)
    // Id order matters: id1=3, id2=7 gives "jobCompare:id1=3:id2=7", an entry apart from the
    // swapped pair.
    val cacheKey = "jobCompare:id1=${req.id1}:id2=${req.id2}"
    Timber.i("jobCompare(): req=$req")
    try {
        var cacheResult: List<JobCompareResult>? = null
        repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey).let {
            cacheResult = GsonUtils.fromJsonToList(it, JobCompareResult::class.java)
        }
        if (cacheResult != null) {
            emit(LoadingState.Success(cacheResult))
        }
        val result = repository.remoteDataSource.jobCompare(req)
        when {
            result != null -> {
                // With no cache the right side is "null", so any remote list is emitted and saved.
                if (result.toString() != "$cacheResult") {
                    emit(LoadingState.Success(result))
                    repository.dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE,
                        GsonUtils.toJson(result),
                        cacheKey
                    )
                }
            }

            // A null remote result with a cache present emits nothing more, so the cached Success
            // stays the last state.
            cacheResult == null -> {
                emit(LoadingState.Error("数据为空"))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // This can follow a cached Success that was already emitted.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
