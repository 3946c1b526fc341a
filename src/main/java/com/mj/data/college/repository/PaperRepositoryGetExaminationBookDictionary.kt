/*
 * Emits Loading, then any cached dictionary result, then the network result after it is written
 * back to the cache, all within one cold flow. Collectors may see two Success values in turn. An
 * Error is emitted only when both sources give nothing or a step throws.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetExaminationBookDictionaryReq
import com.mj.data.college.model.result.GetExaminationBookDictionaryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun PaperRepository.getExaminationBookDictionary(req: GetExaminationBookDictionaryReq): Flow<LoadingState<GetExaminationBookDictionaryResult>> =
    flow {
        emit(LoadingState.Loading)
        // The request's string form is the cache key, so requests that print alike share one
        // entry.
        val append = req.toString()
        Timber.i("getExaminationBookDictionary(): append=$append")
        try {
            //先返回缓存数据，再从网络刷新并更新缓存
            val data = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            val cached = GsonUtils.fromJson(data, GetExaminationBookDictionaryResult::class.java)
            if (cached != null) {
                emit(LoadingState.Success(cached))
            }
            val remote = remoteDataSource.getExaminationBookDictionary(req)
            if (remote != null) {
                val json = GsonUtils.toJson(remote)
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, json, append)
                emit(LoadingState.Success(remote))
            } else if (cached == null) {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            Timber.e("getExaminationBookDictionary() error: ${e.message}")
            e.printStackTrace()
            // A throw after a cached Success still appends this Error.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
