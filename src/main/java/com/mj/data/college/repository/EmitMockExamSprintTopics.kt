/*
 * Emits a loading state, then any cached sprint topic list, then the remote list whenever it
 * differs from the cache, and writes that remote list back to the cache. Errors are emitted only
 * when neither source yields data or when any step throws.
 */
package com.mj.data.college.repository

import com.google.gson.reflect.TypeToken
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetMockExamSprintTopicsReq
import com.mj.data.college.model.result.MockExamSprintTopicItem
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/** 冲刺专题（模考列表）：先发出本地缓存，再请求远端，结果有变化时发出并写入缓存。 */
internal suspend fun FlowCollector<LoadingState<List<MockExamSprintTopicItem>>>.emitMockExamSprintTopics(
    repository: PaperRepository,
    req: GetMockExamSprintTopicsReq,
) {
    emit(LoadingState.Loading)
    // The request's toString() is the cache key for both the read and the write, so requests that
    // print the same share one entry.
    val append = req.toString()
    Timber.i("getMockExamSprintTopics(): append=$append")
    var localResult: List<MockExamSprintTopicItem>? = null
    try {
        val jsonData =
            repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        localResult =
            GsonUtils.fromJsonToGeneric(jsonData, object : TypeToken<List<MockExamSprintTopicItem>>() {})
        // Cached data goes out before the network call, so a collector can show it while the
        // remote request is pending.
        if (localResult != null) {
            emit(LoadingState.Success(localResult!!))
        }
        val remote = repository.remoteDataSource.getMockExamSprintTopics(req)
        when {
            remote != null -> {
                // With no cache the left side is null and never equals the remote string, so the
                // remote result is always emitted and saved. An unchanged result skips both the
                // emission and the rewrite.
                if (localResult?.toString() != remote.toString()) {
                    emit(LoadingState.Success(remote))
                    repository.dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE,
                        GsonUtils.toJson(remote),
                        append,
                    )
                }
            }
            // Reached only when the remote result is null and nothing was cached.
            localResult == null -> emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // An exception from the cache read, the parsing or the remote call ends the flow with an
        // error, even after cached data was emitted.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
