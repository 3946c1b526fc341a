/*
 * Emits a cache-then-network stream of loading states for a province index. It emits Loading
 * first, then the list cached in the HTTP cache under a key built from province and year, then the
 * remote list. The remote list is emitted and written back only when its string form differs from
 * the cache.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetProvinceIndexReq
import com.mj.data.college.model.result.ProvinceIndexItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<LoadingState<List<ProvinceIndexItem>?>>.collectProvinceIndex(
    repository: RankRepository,
    req: GetProvinceIndexReq
) {
    emit(LoadingState.Loading)

    // The cache key is per request, so province "a" with year 1 reads and writes
    // "getProvinceIndex_a_1".
    val append = "getProvinceIndex_${req.province}_${req.year}"
    Timber.i("getProvinceIndex(): append=$append")
    try {
        val local = GsonUtils.fromJsonToList(
            repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append),
            ProvinceIndexItem::class.java
        )

        if (local != null) {
            emit(LoadingState.Success(local))
        }

        val remote = repository.remoteDataSource.getProvinceIndex(req)

        if (remote != null) {
            // When the two toString() forms are equal, nothing is emitted and nothing is saved, so
            // collectors keep the cached success.
            if (remote.toString() != local?.toString()) {
                emit(LoadingState.Success(remote))
                repository.dataStoreRepository.save(
                    AppPrefs.HTTP_CACHE,
                    GsonUtils.toJson(remote),
                    append
                )
            }
        } else {
            // Error is emitted only when neither the cache nor the remote call gave data.
            if (local == null) {
                emit(LoadingState.Error("数据为空"))
            }
        }
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation still propagates instead of turning into an
        // Error state.
        if (e is CancellationException) throw e
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }

}
