/*
 * Keeps the heat rank screen's state in one StateFlow. That state holds either the full hotspot
 * list, fetched as page 1 from the repository, or a single hotspot chosen elsewhere. Choosing a
 * hotspot cancels any running fetch. Clearing the choice, or refreshing while one is set, drops it
 * and fetches again. A fetch is skipped while a choice is set.
 */
package com.obvolia.gaokao.main.rank.heat

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetHotspotReq
import com.mj.data.college.model.result.HotspotItem
import com.mj.data.college.repository.RankRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class HeatRankPageViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(HeatRankUiState())
    val uiState: StateFlow<HeatRankUiState> = _uiState.asStateFlow()

    /**
     * Holds the only active fetch, so a new fetch or a selection can cancel it before a stale
     * result overwrites the list.
     */
    private var hotspotJob: Job? = null

    /**
     * 设置选中的热度项，列表只展示该项
     */
    fun setSelectedHotspot(hotspot: HotspotItem) {
        // Cancels a running fetch first; otherwise its later Success would replace the one-item
        // list.
        hotspotJob?.cancel()
        _uiState.update {
            it.copy(
                isLoading = false,
                hotspotList = listOf(hotspot),
                selectedSearchHotspot = hotspot
            )
        }
        Timber.i("【SearchPage】选中热度项: ${hotspot.title}")
    }

    /**
     * 清除选中的热度项，恢复为展示所有热度榜单
     */
    fun clearSelectedHotspot() {
        // The selection must be null before loading, because loadHotspotInternal returns early
        // while one is set.
        _uiState.update { it.copy(hotspotList = emptyList(), selectedSearchHotspot = null) }
        loadHotspotInternal()
    }

    fun refresh() {
        // 如果有选中的热度项，先清除选中再加载全量列表
        // 如果没有选中的项，直接刷新全量列表
        if (_uiState.value.selectedSearchHotspot != null) {
            clearSelectedHotspot()
        } else {
            loadHotspotInternal()
        }
    }

    fun loadMore() {
    }

    fun loadHotspot() {
        loadHotspotInternal()
    }

    private fun loadHotspotInternal() {
        // If a specific hotspot is selected, don't reload the generic list
        if (_uiState.value.selectedSearchHotspot != null) return

        // Always asks for page 1 with the state's page size (22 by default), so each load replaces
        // the list rather than appending to it.
        val req = GetHotspotReq(
            pageSize = _uiState.value.hotspotPageSize,
            pageNum = 1
        )

        hotspotJob?.cancel()
        hotspotJob = viewModelScope.launch {
            rankRepository.getHotspot(req).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Initial -> {
                        // Initial empties the list before any data arrives.
                        _uiState.update { it.copy(hotspotList = emptyList()) }
                    }

                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }

                    is LoadingState.Success -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                hotspotList = loadingState.data?.list ?: emptyList()
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        // Error only stops the loading flag and leaves the current list in place.
                        _uiState.update { it.copy(isLoading = false) }
                    }
                }
            }
        }
    }
}
