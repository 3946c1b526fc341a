/*
 * Uses the same cache-then-network flow as the chart fetcher, but for a score-rank list request
 * whose result is a single GetScoreRankListResult object. Its cache key is the request's string
 * form alone, with no suffix.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetScoreRankListReq
import com.mj.data.college.model.result.GetScoreRankListResult
import kotlinx.coroutines.flow.FlowCollector

internal class ScoreRankListFetcher(
    private val getScoreRankListReq: GetScoreRankListReq,
    private val repository: ScoreRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<LoadingState<GetScoreRankListResult>>) {
        collector.emit(LoadingState.Loading)
        try {
            // Emit the cached result first, then refresh from the network and update the cache on change
            val httpCacheKey = getScoreRankListReq.toString()
            val cache =
                repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, httpCacheKey)
            // Parses the cached JSON as one object. A null result means no cached Success is
            // emitted.
            val cacheResult = GsonUtils.fromJson(cache, GetScoreRankListResult::class.java)
            if (cacheResult != null) {
                collector.emit(LoadingState.Success(cacheResult))
            }
            val remoteData = repository.remoteDataSource.scoreRankList(getScoreRankListReq)
            if (remoteData != null) {
                // Only a change in string form triggers a second Success and a cache rewrite. With
                // no cache, the string "null" never matches.
                if (remoteData.toString() != cacheResult.toString()) {
                    collector.emit(LoadingState.Success(remoteData))
                    repository.dataStoreRepository
                        .save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(remoteData), httpCacheKey)
                }
            } else {
                // May follow a cached Success, so collectors can see Error after data.
                collector.emit(LoadingState.Error("一分一段数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from reading, parsing, fetching or saving ends here with its message,
            // or a fixed fallback if it has none.
            collector.emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
