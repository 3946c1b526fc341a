/*
 * Loads the monthly mock-exam list as a flow of loading states, showing cached data before the
 * network reply. The request's string form keys the entry under HTTP_CACHE, so requests that print
 * alike share one entry. Results are also compared by their string forms, so a network reply
 * reaches collectors and the cache only when it prints differently.
 */
package com.mj.data.college.repository

import com.google.gson.reflect.TypeToken
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetMockExamMonthlyListReq
import com.mj.data.college.model.result.GetMockExamMonthlyListResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Emits the cached result first, then the remote one if it differs, and caches the remote result
internal suspend fun FlowCollector<LoadingState<GetMockExamMonthlyListResult>>.emitMockExamMonthlyList(
    req: GetMockExamMonthlyListReq,
    repository: PaperRepository
) {
    emit(LoadingState.Loading)
    val append = req.toString()
    Timber.i("getMockExamMonthlyList(): append=$append")
    try {
        var localResult: GetMockExamMonthlyListResult? = null
        val json = repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        localResult = GsonUtils.fromJsonToGeneric<GetMockExamMonthlyListResult>(
            json,
            object : TypeToken<GetMockExamMonthlyListResult>() {}
        )
        if (localResult != null) {
            emit(LoadingState.Success(localResult))
        }
        val remoteResult = repository.remoteDataSource.getMockExamMonthlyList(req)
        when {
            // A null network reply is an error only when nothing was served from the cache;
            // otherwise the cached value stands.
            remoteResult == null -> {
                if (localResult == null) {
                    emit(LoadingState.Error("数据为空"))
                }
            }
            localResult?.toString() == remoteResult.toString() -> {
            }
            else -> {
                emit(LoadingState.Success(remoteResult))
                // Saving comes after emitting, so a failed save yields an Error after the fresh
                // Success.
                repository.dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(remoteResult), append)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
