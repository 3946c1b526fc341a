/*
 * Loads ScoreFloatResult cache-first: emits Loading, any cached value, then fresh remote data when
 * its string form differs, saving it under the request's string form. Null data or exceptions emit
 * Error, and the request is logged only after a non-null fetch.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.ScoreFloatReq
import com.mj.data.college.model.result.ScoreFloatResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun ScoreRepository.collectScoreFloat(
    req: ScoreFloatReq,
    emit: FlowCollector<LoadingState<ScoreFloatResult>>,
) {
    emit.emit(LoadingState.Loading)
    try {
        val trending = req.toString()
        val json = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, trending)
        val oldData = GsonUtils.fromJson(json, ScoreFloatResult::class.java)
        if (oldData != null) {
            emit.emit(LoadingState.Success(oldData))
        }
        val newData = remoteDataSource.scoreFloat(req)
        if (newData == null) {
            emit.emit(LoadingState.Error("分数浮动数据为空"))
            // Returning here skips the log line below.
            return
        }
        // When the string forms match, nothing more is emitted or saved, so the collector keeps
        // the cached Success as its latest value.
        val isDataValid = newData.toString() != oldData.toString()
        if (isDataValid) {
            emit.emit(LoadingState.Success(newData))
            // 更新数据缓存
            dataStoreRepository.save(
                AppPrefs.HTTP_CACHE,
                GsonUtils.toJson(newData),
                trending
            )
        }
        Timber.i("getScoreFloat(): scoreFloatReq.toString()=$req")
    } catch (e: Exception) {
        e.printStackTrace()
        emit.emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
