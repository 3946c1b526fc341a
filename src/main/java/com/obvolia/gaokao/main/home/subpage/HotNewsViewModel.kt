/*
 * Keeps this screen's news state in one MutableStateFlow of HotNewsUiState and exposes it
 * read-only as uiState. Construction starts two independent loads: a hotspot list capped at five
 * items and the first page of a paged information list. Each load collects a LoadingState flow
 * from rankRepository and turns Loading, Success and Error into flag and list changes through
 * update. Paging depends on latestNewsPageNum and latestNewsHasMore, which only a successful load
 * writes. loadMoreLatestNews reads them to pick the next page and appends the result, while
 * loadLatestNews restarts at page 1 and replaces the list.
 */
package com.obvolia.gaokao.main.home.subpage

import androidx.lifecycle.viewModelScope

import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetHotspotReq
import com.mj.data.college.model.req.GetInformationList1Req
import com.mj.data.college.repository.GaoKaoRepository
import com.mj.data.college.repository.RankRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 资讯动态
 */
@HiltViewModel
class HotNewsViewModel @Inject constructor(
    private val gaoKaoRepository: GaoKaoRepository,
    private val rankRepository: RankRepository
) : BaseListViewModel<Any>() {
    private val _uiState = MutableStateFlow(HotNewsUiState())
    val uiState: StateFlow<HotNewsUiState> = _uiState.asStateFlow()

    /**
     * Returns an empty list for every page; the news paging here is driven through uiState
     * instead.
     */
    override suspend fun fetchData(page: Int): List<Any> {
        return emptyList()
    }

    /**
     * Both loads are launched in viewModelScope at construction, so they run concurrently, and
     * each writes only its own fields of the shared state.
     */
    init {
        loadEveryoneWatching()
        loadLatestNews()
    }

    /**
     * 加载大家正在关注（getHotspot，只取 list 前5条）
     */
    fun loadEveryoneWatching() {
        viewModelScope.launch {
            val getHotspotReq = GetHotspotReq(
                pageSize = 5,
                pageNum = 1
            )
            rankRepository.getHotspot(getHotspotReq).collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoadingEveryoneWatching = true) }
                    }

                    is LoadingState.Success -> {
                        // take(5) keeps at most five items even if the response holds more than
                        // pageSize; null data or a null list becomes an empty list, which replaces
                        // the previous one.
                        val list = (state.data?.list?.take(5)) ?: emptyList()
                        _uiState.update {
                            it.copy(
                                isLoadingEveryoneWatching = false,
                                everyoneWatchingList = list
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        // On error only the loading flag is cleared, so the last successful list
                        // stays visible.
                        _uiState.update { it.copy(isLoadingEveryoneWatching = false) }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 内部：加载全部咨询数据
     */
    private fun loadLatestNewsInternal(isLoadMore: Boolean) {
        viewModelScope.launch {
            // The page is read when the coroutine starts, from the last successful page: after
            // page 2, a load-more asks for page 3.
            val requestPageNum = if (isLoadMore) {
                _uiState.value.latestNewsPageNum + 1
            } else {
                1
            }
            val getInformationList1Req = GetInformationList1Req(
                pageNum = requestPageNum,
                pageSize = PAGE_SIZE
            )
            rankRepository.getInformationList1(getInformationList1Req).collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        // Refresh and load-more use separate flags, so each reports its own
                        // progress.
                        _uiState.update {
                            if (isLoadMore) {
                                it.copy(isLoadingMoreLatestNews = true)
                            } else {
                                it.copy(isLoadingLatestNews = true)
                            }
                        }
                    }

                    is LoadingState.Success -> {
                        val result = state.data
                        val list = result?.records ?: emptyList()
                        val total = result?.total ?: 0
                        // hasMore example with PAGE_SIZE 10: page 3 with total 25 gives 30 < 25,
                        // false; page 2 with total 25 gives 20 < 25, true; a total of 0 always
                        // gives false.
                        _uiState.update {
                            if (isLoadMore) {
                                it.copy(
                                    isLoadingMoreLatestNews = false,
                                    latestNewsList = it.latestNewsList + list,
                                    latestNewsPageNum = requestPageNum,
                                    latestNewsTotal = total,
                                    latestNewsHasMore = (requestPageNum * PAGE_SIZE) < total
                                )
                            } else {
                                // A refresh replaces the list and sets the page back to 1.
                                it.copy(
                                    isLoadingLatestNews = false,
                                    latestNewsList = list,
                                    latestNewsPageNum = requestPageNum,
                                    latestNewsTotal = total,
                                    latestNewsHasMore = (requestPageNum * PAGE_SIZE) < total
                                )
                            }
                        }
                    }

                    is LoadingState.Error -> {
                        // The page number is not advanced on error, so a later load-more requests
                        // the same page again.
                        _uiState.update {
                            if (isLoadMore) {
                                it.copy(isLoadingMoreLatestNews = false)
                            } else {
                                it.copy(isLoadingLatestNews = false)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 加载全部咨询数据
     */
    fun loadLatestNews() {
        loadLatestNewsInternal(false)
    }

    /**
     * 加载更多
     */
    fun loadMoreLatestNews() {
        val currentState = _uiState.value
        // Skips the call while a load-more is in flight or when the last success reported no
        // further pages; a refresh has no such check.
        if (currentState.isLoadingMoreLatestNews || !currentState.latestNewsHasMore) {
            return
        }
        loadLatestNewsInternal(true)
    }

    companion object {
        /**
         * Used both as the request size and in the hasMore calculation, so the two stay
         * consistent.
         */
        private const val PAGE_SIZE = 10
    }
}
