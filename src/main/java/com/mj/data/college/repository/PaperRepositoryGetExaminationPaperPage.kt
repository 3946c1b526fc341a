/*
 * Pages exam papers through a cold flow: Loading first, then a cached page keyed by the request's
 * toString, then the network page, which replaces that cache entry before being emitted.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetExaminationPaperPageReq
import com.mj.data.college.model.result.GetExaminationPaperPageResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 分页查询试卷：先发出缓存数据，再请求网络并更新缓存
 */
fun PaperRepository.getExaminationPaperPage(req: GetExaminationPaperPageReq): Flow<LoadingState<GetExaminationPaperPageResult>> = flow {
    emit(LoadingState.Loading)
    // Any two requests whose toString output matches read and overwrite the same cached page.
    val append = req.toString()
    Timber.i("getExaminationPaperPage(): append=${append}")
    try {
        val value = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val cacheResult = GsonUtils.fromJson(value, GetExaminationPaperPageResult::class.java)
        cacheResult?.let {
            emit(LoadingState.Success(cacheResult))
        }
        val response = remoteDataSource.getExaminationPaperPage(req)
        if (response == null) {
            // Error is emitted only if nothing came from the cache; otherwise the cached page
            // remains the last emitted state.
            if (cacheResult == null) {
                emit(LoadingState.Error("数据为空"))
            }
            return@flow
        }
        dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(response), append)
        emit(LoadingState.Success(response))
    } catch (e: Exception) {
        Timber.e("getExaminationPaperPage() error: ${e.message}")
        e.printStackTrace()
        // Reached by cache or network exceptions alike; the message falls back to a fixed text
        // when null.
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
