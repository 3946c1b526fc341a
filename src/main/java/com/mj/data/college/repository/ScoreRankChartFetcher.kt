/*
 * Turns one score-rank chart request into a series of loading states sent to the collector:
 * Loading, then any cached list, then the network list if it differs from the cache, or an Error.
 * The cache entry lives under HTTP_CACHE, keyed by the request's string form plus a fixed suffix,
 * so requests with equal string forms share one entry. A single call can emit two Success values.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.ScoreRankSearchReq
import com.mj.data.college.model.result.ScoreRankChartItem
import kotlinx.coroutines.flow.FlowCollector

internal class ScoreRankChartFetcher(
    private val scoreRankSearchReq: ScoreRankSearchReq,
    private val repository: ScoreRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<LoadingState<List<ScoreRankChartItem>>>) {
        collector.emit(LoadingState.Loading)
        try {
            // Emit the cached result first, then refresh from the network and update the cache on change
            val httpCacheKey = scoreRankSearchReq.toString() + "-getScoreRankChart"
            val cache =
                repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, httpCacheKey)
            val cacheResult: List<ScoreRankChartItem>? =
                GsonUtils.fromJsonToList(cache, ScoreRankChartItem::class.java)
            if (cacheResult != null) {
                collector.emit(LoadingState.Success(cacheResult))
            }
            val remoteData = repository.remoteDataSource.getScoreRankChart(scoreRankSearchReq)
            if (remoteData != null) {
                // Compared by toString, so a missing cache ("null") always differs from real data.
                // An unchanged result emits nothing more, leaving the cached Success as the last
                // state.
                if (remoteData.toString() != cacheResult.toString()) {
                    collector.emit(LoadingState.Success(remoteData))
                    // The cache is written only after emitting. If the save throws, the catch
                    // block still sends an Error after that Success.
                    repository.dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE,
                        GsonUtils.toJson(remoteData),
                        httpCacheKey
                    )
                }
            } else {
                // This Error is sent even when cached data was already emitted.
                collector.emit(LoadingState.Error("一分一段统计查询数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Covers failures in the cache read, the JSON parse, the network call and the save. A
            // fixed message is used when the exception has none.
            collector.emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
