/*
 * Streams mock exam sprint detail as loading states: Loading, then any cached result stored under
 * the request's string form, then a remote fetch. The remote result is emitted and written back to
 * the HTTP cache only when its string form differs from the cached one, so an unchanged response
 * adds no second Success. Error is emitted when neither source returns data or when any step
 * throws.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetMockExamSprintDetailReq
import com.mj.data.college.model.result.GetMockExamSprintDetailResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<LoadingState<GetMockExamSprintDetailResult>>.collectMockExamSprintDetail(
    req: GetMockExamSprintDetailReq,
    paperRepository: PaperRepository
) {
    emit(LoadingState.Loading)

    // Cache key for both read and write, so requests with equal toString output share one entry.
    val append = req.toString()

    Timber.i("getMockExamSprintDetail(): append=$append")
    try {
        val cacheJson = paperRepository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val localResult = GsonUtils.fromJsonToGeneric<GetMockExamSprintDetailResult>(
            cacheJson,
            MockExamSprintDetailTypeToken()
        )
        if (localResult != null) {
            emit(LoadingState.Success(localResult))
        }

        val remoteResult = paperRepository.remoteDataSource.getMockExamSprintDetail(req)
        if (remoteResult != null) {

            // 只有在网络数据与本地数据不同时才释放网络数据
            val shouldEmitRemote = localResult?.toString() != remoteResult.toString()
            if (shouldEmitRemote) {
                emit(LoadingState.Success(remoteResult))

                // 保存网络数据到本地
                val remoteToJson = GsonUtils.toJson(remoteResult)
                paperRepository.dataStoreRepository.save(
                    AppPrefs.HTTP_CACHE,
                    remoteToJson,
                    append
                )
            }
        } else if (localResult == null) {
            emit(LoadingState.Error("数据为空"))
        }

    } catch (e: Exception) {
        Timber.e("getMockExamSprintDetail() error: ${e.message}")
        e.printStackTrace()
        // Uses a fixed text when the exception carries no message.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
