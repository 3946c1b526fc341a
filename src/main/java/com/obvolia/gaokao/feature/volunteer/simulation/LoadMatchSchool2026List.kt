/*
 * Loads the matched-school list for the simulation screen as a first load, a refresh or an
 * appended page. A first load with unchanged filters is served from the repository cache, keyed by
 * the filters and user context. Otherwise that key's cache entry is cleared, and the network
 * result replaces or extends _matchSchool2026List and is written back to the cache. Loading flags
 * are raised at the start and cleared on a cache hit, a success or an error, and detail loading
 * follows only first loads.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.MatchSchool2026Req
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun CoroutineScope.loadMatchSchool2026List(
    model: VolunteerSimulationViewModel,
    isLoadingMore: Boolean,
    req: MatchSchool2026Req,
    forceRefresh: Boolean
) {
    // Exactly one flag is raised: load-more; refresh when pageNo is "1"; otherwise the general
    // loading flag.
    if (isLoadingMore) {
        model._isLoadingMore.value = true
    } else {
        if (req.pageNo == "1") {
            model._isRefreshing.value = true
        } else {
            model._isLoading.value = true
        }
    }

    // Clears the previous load-more error before the new attempt.
    model._loadMoreError.value = null

    // 首次加载时并行启动分页详情加载
    if (!isLoadingMore) {
            // This is a child of the receiver scope, so page detail loading runs alongside the
            // list fetch below.
            launch {
                model.loadMatchSchool2026Page(req)
            }
    }

    // 生成缓存key
    val cacheKey = model._filterState.value.let {
        val matchingFindType = req.matchingFindType
        // A blank province, subject or editVolunteerId, or a score of zero or less, goes into the
        // key as null.
        val province = model._userInfo.value.provinceCode.ifEmpty { null }
        val score = model.score.takeIf { it > 0 }
        val subject = model.subject.ifEmpty { null }
        val editVolunteerId = model.editVolunteerId.ifEmpty { null }

        it.generateCacheKey(matchingFindType, province, score, subject, editVolunteerId)
    }


    // 检查缓存（筛选项未变化且是首次加载时才使用缓存）
    val shouldUseCache = !forceRefresh && !model.isFilterStateChanged()
    // Only first loads read the cache, and forceRefresh or changed filters always go to the
    // network.
    if (!isLoadingMore && shouldUseCache) {
        val cachedData = model.aspirationRepository.getFromCache(cacheKey)
        // An empty cached list counts as a miss.
        if (cachedData != null && cachedData.isNotEmpty()) {
            Timber.i("getMatchSchool2026List: 缓存命中，key=$cacheKey, size=${cachedData.size}")

            // 使用缓存数据
            model._matchSchool2026List.value = cachedData

            // 估算当前页码
            model.currentPage = (cachedData.size + model.pageSize - 1) / model.pageSize
            // More pages are assumed only for an exact multiple of pageSize: 40 items with
            // pageSize 20 give true, and 45 give false.
            model._hasMoreData.value = cachedData.size >= model.pageSize && cachedData.size % model.pageSize == 0

            // 停止加载状态
            model._isLoading.value = false
            model._isRefreshing.value = false
            model._isLoadingMore.value = false

            // 触发预加载下一页
            model.viewModelScope.launch {
                prefetchNextPage(model)
            }
            // Returning here skips the cache clear and the network request.
            return
        }
    }

    // 清除当前key的缓存
    if (!isLoadingMore) {
        // A first load that misses the cache drops this key's entry before fetching again.
        model.aspirationRepository.clearMatchSchool2026CacheByKey(cacheKey)
    }

    model.aspirationRepository.getMatchSchool2026List(req).collect { result ->
        when (result) {
            is LoadingState.Success -> {
                val newSchools = result.data
                Timber.i("AI_LOG getMatchSchool2026List: success, count=${newSchools.size}, pageSize=${model.pageSize}, isLoadingMore=$isLoadingMore")
                
                // 判断是否还有更多数据
                val hasMore = newSchools.size >= model.pageSize
                Timber.i("AI_LOG getMatchSchool2026List: hasMore=$hasMore, newSchools.size=${newSchools.size}")
                
                if (isLoadingMore) {
                    model._matchSchool2026List.value = model._matchSchool2026List.value + newSchools
                } else {
                    model._matchSchool2026List.value = newSchools
                }
                model._hasMoreData.value = hasMore

                // 写入 Repository 缓存
                model.aspirationRepository.saveToCache(
                    cacheKey = cacheKey,
                    data = if (!isLoadingMore) model._matchSchool2026List.value else newSchools,
                    isLoadMore = isLoadingMore
                )

                Timber.i("getMatchSchool2026List: 数据已缓存，key=$cacheKey, isLoadMore=$isLoadingMore, size=${model._matchSchool2026List.value.size}")

                // 更新筛选项快照（首次加载成功后）
                if (!isLoadingMore) {
                    // The snapshot is taken only after a successful first load, never after
                    // load-more.
                    model.updateFilterStateSnapshot()
                }

                model._isLoading.value = false
                model._isRefreshing.value = false
                model._isLoadingMore.value = false

                // 首次加载成功后，开始加载详情
                if (!isLoadingMore) {
                    model.viewModelScope.launch {
                        model.loadFirstPageDetails()
                    }
                }
            }

            is LoadingState.Error -> {
                Timber.e("getMatchSchool2026List: error=${result.message}")
                // Load-more failures are kept in _loadMoreError, and other failures show a toast
                // instead.
                if (isLoadingMore) {
                    model._loadMoreError.value = result.message
                } else {
                    showToast(result.message)
                }
                model._isLoading.value = false
                model._isRefreshing.value = false
                model._isLoadingMore.value = false
            }

            else -> {}
        }
    }
}
