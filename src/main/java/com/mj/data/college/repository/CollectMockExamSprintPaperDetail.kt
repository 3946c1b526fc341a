/*
 * Follows the same cache-then-network flow as the sprint detail collector, but decodes the cache
 * by class and saves and emits every non-null remote result even when it equals the cached one, so
 * collectors can receive the same data twice.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetMockExamSprintPaperDetailReq
import com.mj.data.college.model.result.GetMockExamSprintPaperDetailResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<LoadingState<GetMockExamSprintPaperDetailResult>>.collectMockExamSprintPaperDetail(
    req: GetMockExamSprintPaperDetailReq,
    paperRepository: PaperRepository
) {
    emit(LoadingState.Loading)

    val append = req.toString()

    Timber.i("getMockExamSprintPaperDetail(): append=$append")
    try {
        val cacheJson = paperRepository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val localResult =
            GsonUtils.fromJson(cacheJson, GetMockExamSprintPaperDetailResult::class.java)
        if (localResult != null) {
            emit(LoadingState.Success(localResult))
        }

        val remoteResult = paperRepository.remoteDataSource.getMockExamSprintPaperDetail(req)
        if (remoteResult != null) {
            val remoteToJson = GsonUtils.toJson(remoteResult)
            // The save runs before the emit, so if it throws, the catch emits Error instead of the
            // remote result.
            paperRepository.dataStoreRepository.save(AppPrefs.HTTP_CACHE, remoteToJson, append)
            emit(LoadingState.Success(remoteResult))
        } else if (localResult == null) {
            emit(LoadingState.Error("数据为空"))
        }

    } catch (e: Exception) {
        Timber.e("getMockExamSprintPaperDetail() error: ${e.message}")
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
