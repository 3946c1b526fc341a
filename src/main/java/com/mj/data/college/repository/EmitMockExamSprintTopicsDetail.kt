/*
 * Runs the same cache-then-remote sequence for a single sprint topic detail. Loading comes first,
 * then the cached detail if present, then the remote detail when its string form differs from the
 * cached one.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetMockExamSprintTopicsDetailReq
import com.mj.data.college.model.result.GetMockExamSprintTopicsDetailResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/** 冲刺专题详情：先发出本地缓存，再请求远端，结果有变化时发出并写入缓存。 */
internal suspend fun FlowCollector<LoadingState<GetMockExamSprintTopicsDetailResult>>.emitMockExamSprintTopicsDetail(
    repository: PaperRepository,
    req: GetMockExamSprintTopicsDetailReq,
) {
    emit(LoadingState.Loading)
    // The key is the full request string, so each distinct detail request is cached separately.
    val append = req.toString()
    Timber.i("getMockExamSprintTopicsDetail(): append=$append")
    var localResult: GetMockExamSprintTopicsDetailResult? = null
    try {
        val jsonData =
            repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        localResult =
            GsonUtils.fromJsonToGeneric(jsonData, MockExamSprintTopicsDetailLocalResult())
        if (localResult != null) {
            emit(LoadingState.Success(localResult!!))
        }
        val remote = repository.remoteDataSource.getMockExamSprintTopicsDetail(req)
        when {
            remote != null -> {
                // The change is judged by comparing toString() output, so whether an update is
                // emitted depends on how the result type prints itself.
                if (localResult?.toString() != remote.toString()) {
                    emit(LoadingState.Success(remote))
                    repository.dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE,
                        GsonUtils.toJson(remote),
                        append,
                    )
                }
            }
            // A null remote result with a cache hit emits nothing further, and the cached value
            // remains the last state.
            localResult == null -> emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // The exception message is used when present, otherwise a fixed network error text.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
