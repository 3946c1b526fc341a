/*
 * Serves a school index the same way as the province index. The cached result is read by a key of
 * type, province and date. Loading, then the cached result, then a differing remote result are
 * emitted in that order, with the remote result written back to the HTTP cache. Exceptions other
 * than cancellation become an Error with the exception message or a fixed fallback.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSchoolIndexReq
import com.mj.data.college.model.result.GetSchoolIndexResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<LoadingState<GetSchoolIndexResult?>>.collectSchoolIndex(
    repository: RankRepository,
    req: GetSchoolIndexReq
) {
    emit(LoadingState.Loading)

    // For example, type 1, province "a" and date "d" give the key "getSchoolIndex_1_a_d".
    val append = "getSchoolIndex_${req.type}_${req.province}_${req.date}"
    Timber.i("getSchoolIndex(): append=$append")
    try {
        val local = GsonUtils.fromJson(
            repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append),
            GetSchoolIndexResult::class.java
        )

        if (local != null) {
            emit(LoadingState.Success(local))
        }

        val remote = repository.remoteDataSource.getSchoolIndex(req)

        if (remote != null) {
            // A null local makes the right side null, so any non-null remote result is emitted and
            // cached.
            if (remote.toString() != local?.toString()) {
                emit(LoadingState.Success(remote))
                repository.dataStoreRepository.save(
                    AppPrefs.HTTP_CACHE,
                    GsonUtils.toJson(remote),
                    append
                )
            }
        } else {
            if (local == null) {
                // With a cached value already emitted, a null remote result leaves that success as
                // the last state.
                emit(LoadingState.Error("数据为空"))
            }
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
