/*
 * Streams one page of job results into a flow. It emits Loading first, then the cached list for
 * page "1" if one exists, then the remote list unless it matches that cache. Page "1" is saved
 * back under a key built from all four arguments.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.result.MoreJobResult
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException
import timber.log.Timber

suspend fun FlowCollector<LoadingState<List<MoreJobResult>>>.getMoreJob(
    repository: JobRepository,
    pageNum: String,
    pageSize: String,
    industry: String,
    sort: String
) {
    emit(LoadingState.Loading)

    val key =
        "getMoreJob:pageNum=" + pageNum + ":pageSize=" + pageSize + ":industry=" + industry + ":sort=" + sort
    Timber.i("getMoreJob(): pageNum=$pageNum, industry=$industry, sort=$sort")

    try {
        var cache: List<MoreJobResult>? = null
        // Only page "1" is read from the cache, so later pages always wait for the network.
        if (pageNum == "1") {
            cache =
                GsonUtils.fromJsonToList(
                    repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, key),
                    MoreJobResult::class.java
                )
            if (cache != null) {
                emit(LoadingState.Success(cache))
            }
        }

        val list = repository.remoteDataSource.moreJob(pageNum, pageSize, industry, sort)
        if (list == null) {
            // A null remote result counts as an error only when no cached list was already
            // emitted.
            if (cache == null) {
                emit(LoadingState.Error("数据为空"))
            }
            return
        }

        // Identical output skips re-emitting and re-saving. On later pages cache is null, so this
        // never matches.
        if (list.toString() == cache?.toString()) {
            return
        }
        emit(LoadingState.Success(list))

        // 一页只接口只缓存pageNum="1"
        if (pageNum == "1") {
            repository.dataStoreRepository.save(
                AppPrefs.HTTP_CACHE,
                GsonUtils.toJson(list),
                key
            )
        }

    } catch (e: Exception) {
        // Coroutine cancellation is rethrown so it is not reported as a network error.
        if (e is CancellationException) throw e
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
