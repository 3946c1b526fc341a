/*
 * Serves one page of examination books as a cold flow. It emits Loading first, then the page
 * cached under this request if there is one, then the network page once that page is saved to the
 * cache. Each collection repeats both lookups.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetExaminationBookPageReq
import com.mj.data.college.model.result.GetExaminationBookPageResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun PaperRepository.getExaminationBookPage(req: GetExaminationBookPageReq): Flow<LoadingState<GetExaminationBookPageResult>> =
    flow {
        emit(LoadingState.Loading)
        // The cache key is req.toString(), so two requests with the same string form read and
        // overwrite the same entry.
        val append = req.toString()
        Timber.i("getExaminationBookPage(): append=$append")
        try {
            //先返回缓存数据，再从网络刷新并更新缓存
            val data = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            val cached = GsonUtils.fromJson(data, GetExaminationBookPageResult::class.java)
            if (cached != null) {
                emit(LoadingState.Success(cached))
            }
            val remote = remoteDataSource.getExaminationBookPage(req)
            if (remote != null) {
                val json = GsonUtils.toJson(remote)
                // Saving before emitting means the cache already holds this page if the collector
                // stops once it receives it.
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, json, append)
                emit(LoadingState.Success(remote))
            } else if (cached == null) {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            Timber.e("getExaminationBookPage() error: ${e.message}")
            e.printStackTrace()
            // A null message falls back to the generic network-error text.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
