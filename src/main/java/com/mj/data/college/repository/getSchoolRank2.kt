/*
 * Builds a cold flow of school-rank list states: Loading first, then any cached list, then the
 * network list if it differs from the cache. A collector can receive a cached Success followed by
 * an Error when the network step returns null or throws.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetSchoolRank2Req
import com.mj.data.college.model.result.GetSchoolRank2Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun SchoolRepository.getSchoolRank2Flow(req: GetSchoolRank2Req): Flow<LoadingState<List<GetSchoolRank2Item>>> = flow {
    emit(LoadingState.Loading)
    // The request's toString() is the cache key, so two requests whose strings are equal read and
    // write the same stored entry.
    val append = req.toString()
    Timber.i("getSchoolRank2(): append=$append")
    try {
        // Emit the cached copy first, then refresh from the network only when the data changed
        val resultString = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
        val cacheResult = GsonUtils.fromJsonToList(resultString, GetSchoolRank2Item::class.java)
        cacheResult?.let {
            emit(LoadingState.Success(it))
        }

        val result = remoteDataSource.getSchoolRank2(req)
        if (result != null) {
            // Both lists are compared by their string form. When there is no cache, cacheResult is
            // null and prints as "null", which differs from any list's "[...]" text, so the first
            // fetch is emitted and saved.
            if (result.toString() != cacheResult.toString()) {
                emit(LoadingState.Success(result))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(result), append)
            }
        } else {
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
