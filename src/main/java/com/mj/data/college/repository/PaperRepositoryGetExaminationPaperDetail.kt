/*
 * Emits Loading, then any cached paper detail stored under the request's string form, then the
 * network result after saving it to that same cache entry.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetMockExamSprintPaperDetailReq
import com.mj.data.college.model.result.GetMockExamSprintPaperDetailResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 查询试卷详情：先发出缓存数据，再请求网络并更新缓存
 */
fun PaperRepository.getExaminationPaperDetail(req: GetMockExamSprintPaperDetailReq): Flow<LoadingState<GetMockExamSprintPaperDetailResult>> = flow {
    emit(LoadingState.Loading)
    val append = req.toString()
    Timber.i("getExaminationPaperDetail(): append=${append}")
    try {
        val value = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val cacheResult = GsonUtils.fromJson(value, GetMockExamSprintPaperDetailResult::class.java)
        cacheResult?.let {
            emit(LoadingState.Success(cacheResult))
        }
        val response = remoteDataSource.getExaminationPaperDetail(req)
        if (response == null) {
            // When the cache already supplied a Success, a null response just ends the flow, so
            // that cached data stays the final state.
            if (cacheResult == null) {
                emit(LoadingState.Error("数据为空"))
            }
            return@flow
        }
        dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(response), append)
        emit(LoadingState.Success(response))
    } catch (e: Exception) {
        Timber.e("getExaminationPaperDetail() error: ${e.message}")
        e.printStackTrace()
        // Cache or network failures both land here, so collectors may see a cached Success
        // followed by this Error.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
