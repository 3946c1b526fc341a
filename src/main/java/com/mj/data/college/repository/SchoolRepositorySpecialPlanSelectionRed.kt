/*
 * Runs the same cache-then-network flow for one plan-selection result. It emits Loading, then the
 * result cached under req.toString(), then the remote result, which is emitted and saved only when
 * its toString() differs from the cached one. A null reply or an exception emits Error, even after
 * cached data was shown.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.SpecialPlanSelectionRedReq
import com.mj.data.college.model.result.SpecialPlanSelectionRedResult
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun specialPlanSelectionRedFlow(
    repository:SchoolRepository,
    req: SpecialPlanSelectionRedReq
)= flow<LoadingState<SpecialPlanSelectionRedResult>> {
    emit(LoadingState.Loading)
    val appendStr = req.toString()
    Timber.i("specialPlanSelectionRed(): append=$appendStr")
    // Change detection depends on the result type's toString() reflecting its fields, and equal
    // text skips both the emit and the save.
    try {

        // 1. 获取本地缓存（但不立即判断）
        val cachedLocal = GsonUtils.fromJson(
            repository.dataStoreRepository.getValue<String>(AppPrefs.HTTP_CACHE, appendStr),
            SpecialPlanSelectionRedResult::class.java
        )

        // 如果有缓存，立即返回（仅一次）
        cachedLocal?.let { cached ->
            emit(LoadingState.Success(cached))
        }

        // 2. 发起网络请求（无论是否有缓存都要请求）
        val remoteResult = repository.remoteDataSource.specialPlanSelectionRed(req)

        // 3. 与缓存比较
        remoteResult?.let { remote ->
            if(cachedLocal.toString()!=remote.toString()){
                // 只有数据不同才更新 UI 和缓存
                emit(LoadingState.Success(remote))
                // The Gson JSON stored here is what fromJson reads back on the next collection
                // with the same key.
                repository.dataStoreRepository.save(
                    AppPrefs.HTTP_CACHE,
                    GsonUtils.toJson(remote),
                    appendStr
                )
            }
        } ?: run {
            // 网络返回为空时提示错误（无论是否已显示缓存）
            emit(LoadingState.Error("数据为空"))
        }

    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
