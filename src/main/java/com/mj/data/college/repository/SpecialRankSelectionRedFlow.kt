/*
 * Builds a cold flow that emits Loading, then any cached result, then the remote result only if it
 * differs from the cache, and saves that result back to the cache. Any exception ends the flow
 * with an Error holding its message.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.SpecialRankSelectionRedReq
import com.mj.data.college.model.result.SpecialRankSelectionRedResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 先发出缓存数据，再请求网络，数据有变化时发出新数据并写入缓存
 */
internal fun SchoolRepository.specialRankSelectionRedFlow(
    specialRankSelectionRedReq: SpecialRankSelectionRedReq,
): Flow<LoadingState<SpecialRankSelectionRedResult>> = flow {
    emit(LoadingState.Loading)
    // The request's toString is the cache sub-key, so requests with equal toString share one cache
    // entry.
    val append = specialRankSelectionRedReq.toString()
    Timber.i("specialRankSelectionRed(): append=$append")
    try {
        val prefKey = AppPrefs.HTTP_CACHE

        val cacheJson = dataStoreRepository.getValue(prefKey, append)
        val old = GsonUtils.fromJson(cacheJson, SpecialRankSelectionRedResult::class.java)
        old?.let { emit(LoadingState.Success(it)) }
        val result = remoteDataSource.specialRankSelectionRed(specialRankSelectionRedReq)
        if (result != null) {
            val newStr = result.toString()
            // With no cache, old is null and gives "null", so any non-null remote result counts as
            // changed.
            val oldStr = old.toString()
            val isSame = newStr == oldStr
            if (!isSame) {
                emit(LoadingState.Success(result))
                val json = GsonUtils.toJson(result)
                dataStoreRepository.save(prefKey, json, append)
            }

        } else {
            // This Error follows any cached Success already emitted.
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Fallback text for an exception without a message.
        val msg = e.message ?: "网络错误"
        emit(LoadingState.Error(msg))
    }
}
