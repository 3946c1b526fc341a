/*
 * Loads the mock-exam paper list as a flow of loading states, serving cached data before the
 * network reply, keyed by the request's string form under HTTP_CACHE. Cached JSON is parsed
 * through MockExamPaperListTypeToken, and results are compared by string form, so an unchanged
 * reply is neither emitted again nor saved again. Any exception becomes an Error, even after a
 * cached Success.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetMockExamPaperListReq
import com.mj.data.college.model.result.GetMockExamPaperListResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Emits the cached result first, then the remote one if it differs, and caches the remote result
internal suspend fun FlowCollector<LoadingState<GetMockExamPaperListResult>>.emitMockExamPaperList(
    req: GetMockExamPaperListReq,
    repository: PaperRepository
) {
    emit(LoadingState.Loading)
    val append = req.toString()
    Timber.i("getMockExamPaperList(): append=$append")
    try {
        var localResult: GetMockExamPaperListResult? = null
        val json = repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        localResult = GsonUtils.fromJsonToGeneric<GetMockExamPaperListResult>(
            json,
            MockExamPaperListTypeToken()
        )
        if (localResult != null) {
            emit(LoadingState.Success(localResult))
        }
        val remoteResult = repository.remoteDataSource.getMockExamPaperList(req)
        when {
            remoteResult == null -> {
                if (localResult == null) {
                    emit(LoadingState.Error("数据为空"))
                }
            }
            // Matching string forms mean the cache is current, so this branch does nothing.
            localResult?.toString() == remoteResult.toString() -> {
            }
            else -> {
                emit(LoadingState.Success(remoteResult))
                repository.dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(remoteResult), append)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // The fixed message covers exceptions whose message is null.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
