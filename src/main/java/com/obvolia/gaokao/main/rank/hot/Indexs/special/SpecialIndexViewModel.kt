/*
 * Loads special index items from RankRepository into one StateFlow, page by page, for a type and
 * date filter. getSpecialIndex loads page 1 and loadMore appends later pages. refresh,
 * updateFilter and clearSelectedSpecialIndex all lead back to a forced page-1 load. Selecting an
 * item switches to a single-item mode that cancels both jobs and blocks loading and paging until
 * the selection is cleared. fetchJob and loadMoreJob are the handles used to cancel running
 * collections.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special

import androidx.lifecycle.viewModelScope

import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSpecialIndexReq
import com.mj.data.college.model.result.SpecialIndexItem
import com.mj.data.college.repository.RankRepository

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SpecialIndexViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    /**
     * Every method changes state through update, which applies each copy atomically.
     */
    private val _uiState = MutableStateFlow(SpecialIndexUiState())
    val uiState: StateFlow<SpecialIndexUiState> = _uiState.asStateFlow()

    /**
     * Holds the current page-1 collection so that a new load can replace it.
     */
    private var fetchJob: Job? = null
    /**
     * Holds the current next-page collection; it is cancelled when page 1 loads or an item is
     * selected.
     */
    private var loadMoreJob: Job? = null

    /**
     * The defaults read the current filter at call time, so a call with no arguments reuses the
     * last stored type and date.
     */
    fun getSpecialIndex(
        type: String? = _uiState.value.type,
        date: String? = _uiState.value.date,
        forceRefresh: Boolean = false
    ) {
        // While an item is selected the list shows only that item, and a load here would overwrite
        // it.
        if (_uiState.value.selectedSearchSpecialIndex != null) {
            return
        }
        // Skips the request when the filter is unchanged and items are already shown, unless
        // forced; for example, the same type and date with loaded items keeps every page already
        // appended.
        if (!forceRefresh &&
            type == _uiState.value.type &&
            date == _uiState.value.date &&
            _uiState.value.specialList.isNotEmpty()
        ) {
            return
        }
        _uiState.update { it.copy(isLoading = true) }
        val req = GetSpecialIndexReq(
            type = type,
            date = date,
            pageNum = 1,
            pageSize = _uiState.value.pageSize
        )
        // Cancelling the previous job stops an older response, possibly for another filter, from
        // arriving after this one.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            rankRepository.getSpecialIndex(req).collect { result ->
                when (result) {
                    is LoadingState.Loading -> {
                        _uiState.update {
                            it.copy(isLoading = true)
                        }
                    }
                    is LoadingState.Success -> {
                        // A running append builds on the old list, so it is stopped before page 1
                        // replaces that list.
                        loadMoreJob?.cancel()
                        val list = result.data?.list ?: emptyList()
                        _uiState.update {
                            // hasMore compares the items received with the server total: 10 of 25
                            // gives true, while an empty list with total 0 gives false. Type and
                            // date are stored only on success, so a failed load keeps the previous
                            // filter.
                            it.copy(
                                specialList = list,
                                total = result.data?.total ?: 0,
                                isLoading = false,
                                pageNum = 1,
                                isLoadingMore = false,
                                hasMore = list.size < (result.data?.total ?: 0),
                                type = type,
                                date = date
                            )
                        }
                    }
                    is LoadingState.Error -> {
                        _uiState.update {
                            it.copy(isLoading = false)
                        }
                    }
                    is LoadingState.Initial -> {
                        // Initial resets the paging fields but leaves isLoading as it is.
                        _uiState.update {
                            it.copy(
                                specialList = emptyList(),
                                total = 0,
                                pageNum = 1,
                                hasMore = true
                            )
                        }
                    }
                }
            }
        }
    }

    fun loadMore() {
        // Snapshot taken here; fetched items are appended to this list
        val currentState = _uiState.value
        if (currentState.selectedSearchSpecialIndex != null) {
            return
        }
        // Prevents overlapping page requests and requests past the last page.
        if (currentState.isLoadingMore || !currentState.hasMore) {
            return
        }
        // For example, after page 1 with a page size of 10, this requests page 2 with the same
        // filter and size.
        val nextPage = currentState.pageNum + 1
        val req = GetSpecialIndexReq(
            type = currentState.type,
            date = currentState.date,
            pageNum = nextPage,
            pageSize = currentState.pageSize
        )
        loadMoreJob = viewModelScope.launch {
            rankRepository.getSpecialIndex(req).collect { result ->
                when (result) {
                    is LoadingState.Loading -> {
                        _uiState.update {
                            it.copy(isLoadingMore = true)
                        }
                    }
                    is LoadingState.Success -> {
                        val newList = result.data?.list ?: emptyList()
                        // After page 2, 10 + 10 items of 25 leave hasMore true; page 3 then adds 5
                        // to reach 25, so paging stops.
                        val mergedList = currentState.specialList + newList
                        _uiState.update {
                            it.copy(
                                specialList = mergedList,
                                total = result.data?.total ?: 0,
                                isLoadingMore = false,
                                pageNum = nextPage,
                                hasMore = mergedList.size < (result.data?.total ?: 0)
                            )
                        }
                    }
                    is LoadingState.Error -> {
                        // pageNum is left unchanged, so the next loadMore requests the same page
                        // again.
                        _uiState.update {
                            it.copy(isLoadingMore = false)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    fun refresh() {
        // forceRefresh skips the unchanged-filter check and reuses the stored type and date.
        getSpecialIndex(forceRefresh = true)
    }

    fun updateFilter(type: String? = _uiState.value.type, date: String? = _uiState.value.date) {
        // Only a changed filter clears the list and the selection, while the load below is forced
        // either way.
        if (type != _uiState.value.type || date != _uiState.value.date) {
            _uiState.update {
                it.copy(
                    specialList = emptyList(),
                    total = 0,
                    pageNum = 1,
                    selectedSearchSpecialIndex = null
                )
            }
        }
        getSpecialIndex(type = type, date = date, forceRefresh = true)
    }

    fun setSelectedSpecialIndex(specialIndex: SpecialIndexItem) {
        // Both jobs are cancelled first so that a late response cannot replace the single selected
        // item.
        fetchJob?.cancel()
        loadMoreJob?.cancel()
        _uiState.update {
            it.copy(
                isLoading = false,
                isLoadingMore = false,
                specialList = listOf(specialIndex),
                total = 1,
                pageNum = 1,
                selectedSearchSpecialIndex = specialIndex
            )
        }
    }

    /**
     * Clearing the selection first lets the forced load pass its selection guard and reload page 1
     * with the stored filter.
     */
    fun clearSelectedSpecialIndex() {
        _uiState.update {
            it.copy(
                specialList = emptyList(),
                total = 0,
                pageNum = 1,
                selectedSearchSpecialIndex = null
            )
        }
        getSpecialIndex(forceRefresh = true)
    }
}
