/*
 * Builds the same cache-then-network flow as the job detail request, here for the Fx variant. It
 * emits Loading, then a cached GetSpecialDetailJobFxResult if one parses, then the remote one if
 * its string form differs, writing it back under the request's string form. Failures become Error
 * states, not thrown exceptions.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSpecialDetailJobFxReq
import com.mj.data.college.model.result.GetSpecialDetailJobFxResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun SpecialRepository.getSpecialDetailJobFxFlow(req: GetSpecialDetailJobFxReq): Flow<LoadingState<GetSpecialDetailJobFxResult>> = flow {
    emit(LoadingState.Loading)
    val append = req.toString()
    Timber.i("getSpecialDetailJobFx(): append=$append")
    try {
        // The cache lookup is keyed by req.toString(), so requests with equal string forms read
        // and overwrite the same entry.
        val cacheString = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val cacheData = GsonUtils.fromJson(cacheString, GetSpecialDetailJobFxResult::class.java)
        if (cacheData != null) {
            emit(LoadingState.Success(cacheData))
        }
        val remoteData = remoteDataSource.getSpecialDetailJobFx(req)
        // If nothing was cached, the comparison is made against the text "null", so a first remote
        // fetch is emitted and stored.
        if (remoteData != null) {
            // Only emit and re-cache when the remote data differs from the cached copy
            if (remoteData.toString() != cacheData.toString()) {
                emit(LoadingState.Success(remoteData))
                val appendString = GsonUtils.toJson(remoteData)
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, appendString, append)
            }
        } else {
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        // Any cached Success emitted earlier stays with the collector, and this Error follows it.
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "未知错误"))
    }
}
