/*
 * Produces a cold flow of match-school counts: a loading state first, then any cached result, then
 * a fresh result from the remote source. The tab code picks both the request filter and the remote
 * call. The adjusted request's string form keys the cache, so reads and writes hit the same entry.
 * A fresh result matching the cache ends the flow silently. Null results and exceptions become
 * error states.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.MatchSchoolCountReq
import com.mj.data.college.model.result.MatchSchoolCountResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

internal fun ScoreRepository.getMatchSchoolCount(
    tabCode: Int,
    matchSchoolCountReq: MatchSchoolCountReq
): Flow<LoadingState<MatchSchoolCountResult>> = flow {
    emit(LoadingState.Loading)
    try {
        // Tab 1 sets gjp_filter to 0 and tab 2 sets it to 1. Any other code sends the request
        // unchanged.
        val req = when (tabCode) {
            1 -> {
                matchSchoolCountReq.copy(
                    gjp_filter = 0
                )
            }

            2 -> {
                matchSchoolCountReq.copy(
                    gjp_filter = 1
                )
            }

            else -> matchSchoolCountReq
        }
        // Emit the cached result first, then refresh from the network
        val cacheKey = req.toString()
        val oldCache =
            dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey)
        val oldValue = GsonUtils.fromJson(oldCache, MatchSchoolCountResult::class.java)
        if (oldValue != null) {
            emit(LoadingState.Success(oldValue))
        }

        val result =
            if ((tabCode == 1) || (tabCode == 2)) remoteDataSource.matchSchoolCount4SpecialOrJob(
                req
            ) else remoteDataSource.matchSchoolCount(req)
        Timber.i("getMatchSchoolCount(): req=${req}")
        Timber.i("getMatchSchoolCount(): result=${result}")
        if (result != null) {
            // The check compares string forms. With no cache, oldValue is null and gives "null"
            // here, so a real result is emitted.
            if (result.toString() == oldValue.toString()) {
                return@flow
            }
            emit(LoadingState.Success(result))
            // The save comes after the emit, so collectors get the new value first. If the save
            // throws, the catch adds an error state after that success.
            dataStoreRepository.save(
                AppPrefs.HTTP_CACHE,
                GsonUtils.toJson(result),
                cacheKey
            )
        } else {
            emit(
                LoadingState.Error(
                    "匹配大学数量为空"
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
