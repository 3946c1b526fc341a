/*
 * Holds the paged school index list that the rank screen shows, and loads it from RankRepository
 * as a stream of LoadingState values. getSchoolIndex fetches page 1 and replaces the list, and
 * loadMore appends the next page. Both write into one MutableStateFlow and keep their running
 * coroutines in two Job fields, so a newer first-page load can cancel older work. When a locally
 * searched school is selected, the list shows only that item and both loaders return early until
 * the selection is cleared.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSchoolIndexReq
import com.mj.data.college.model.result.SchoolIndexItem
import com.mj.data.college.repository.RankRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SchoolIndexViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    /**
     * The only writable copy of the screen state; every method changes it through update, and the
     * UI reads the read-only uiState.
     */
    private val _uiState = MutableStateFlow(SchoolIndexUiState())
    val uiState: StateFlow<SchoolIndexUiState> = _uiState.asStateFlow()

    /**
     * loadJob runs first-page loads and loadMoreJob runs page appends; they are kept so they can
     * be cancelled.
     */
    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null

    /**
     * The default arguments read the current state when the call is made, so omitting them keeps
     * the current filters.
     */
    fun getSchoolIndex(
        type: String? = _uiState.value.type,
        province: String? = _uiState.value.province,
        date: String? = _uiState.value.date,
        forceRefresh: Boolean = false
    ) {
        // 本地搜索选中的学校排名变更时，直接展示，不需要请求接口
        if (_uiState.value.selectedSearchSchoolIndex != null) return
        // 如果不是强制刷新 且筛选条件未变更 且列表中有数据 暂不请求
        if (
            !forceRefresh && type == _uiState.value.type && province == _uiState.value.province && date == _uiState.value.date && _uiState.value.schoolList.isNotEmpty()
        ) return

        // Both jobs are cancelled, so an older first page or appended page cannot overwrite the
        // new result.
        loadJob?.cancel()
        loadMoreJob?.cancel()
        _uiState.update {
            it.copy(isLoading = true, isLoadingMore = false)
        }
        // A first-page load always asks for page 1, whatever page the list has reached.
        val pageNum = 1
        val req = GetSchoolIndexReq(
            type,
            province,
            date,
            pageNum,
            _uiState.value.pageSize
        )
        loadJob = viewModelScope.launch {
            rankRepository.getSchoolIndex(req).collect {
                when (it) {
                    is LoadingState.Initial -> {
                        // 重置状态
                        _uiState.update {
                            // Initial clears the list and sets hasMore back to true before any
                            // data arrives.
                            it.copy(
                                schoolList = emptyList(),
                                total = 0,
                                pageNum = 1,
                                hasMore = true
                            )
                        }
                    }

                    is LoadingState.Loading -> {
                        _uiState.update {
                            it.copy(
                                isLoading = true
                            )
                        }
                    }

                    is LoadingState.Success -> {
                        val list = it.data?.list ?: emptyList()
                        val total = it.data?.total ?: 0
                        // An append started while this load was running is cancelled here, so it
                        // cannot mix pages from the old filters into the new list.
                        loadMoreJob?.cancel()
                        _uiState.update {
                            // The filters are written back only on success, so after an error the
                            // state keeps the old filters and a retry with the new ones is not
                            // skipped. For example, 20 items with a total of 50 gives hasMore
                            // true.
                            it.copy(
                                isLoading = false,
                                isLoadingMore = false,
                                schoolList = list,
                                total = total,
                                pageNum = 1,
                                hasMore = list.size < total,
                                type = type,
                                province = province,
                                date = date
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        // On error the previous list is kept and only the spinner is turned off.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                            )
                        }
                    }
                }
            }
        }
    }

    fun loadMore() {
        val state = _uiState.value
        // 本地搜索选中的学校排名变更时，直接展示，不需要请求接口
        if (state.selectedSearchSchoolIndex != null) return
        // This guard stops an append while one is already in progress or after the last page.
        if (state.isLoadingMore || !state.hasMore) return

        // For example, pageNum 2 gives a request for page 3 with the stored filters and page size.
        val nextPage = state.pageNum + 1
        val req = GetSchoolIndexReq(
            state.type,
            state.province,
            state.date,
            nextPage,
            state.pageSize
        )
        loadMoreJob = viewModelScope.launch {
            rankRepository.getSchoolIndex(req).collect {
                when (it) {
                    is LoadingState.Loading -> {
                        _uiState.update {
                            it.copy(
                                isLoadingMore = true
                            )
                        }
                    }

                    is LoadingState.Success -> {
                        val list = it.data?.list ?: emptyList()
                        // The new page is appended to the list snapshot taken when loadMore was
                        // called. For example, 40 items plus 10 with a total of 50 gives hasMore
                        // false.
                        val newList = state.schoolList + list
                        val total = it.data?.total ?: 0
                        _uiState.update {
                            it.copy(
                                isLoadingMore = false,
                                schoolList = newList,
                                total = total,
                                pageNum = nextPage,
                                hasMore = newList.size < total
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        // pageNum is not advanced on error, so the next loadMore asks for the same
                        // page again.
                        _uiState.update {
                            it.copy(
                                isLoadingMore = false
                            )
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    fun refresh() {
        // This skips the unchanged-filter check but not the selected-school check.
        getSchoolIndex(forceRefresh = true)
    }

    /**
     * 更新筛选条件
     */
    fun updateFilter(
        type: String? = _uiState.value.type,
        province: String? = _uiState.value.province,
        date: String? = _uiState.value.date
    ) {
        // When a filter changes, the selection is also cleared, so that getSchoolIndex does not
        // return early. forceRefresh is true, so a request is made even when the filters are
        // unchanged.
        if (type != _uiState.value.type || province != _uiState.value.province || date != _uiState.value.date) {
            // 筛选条件变更，重置列表
            _uiState.update {
                it.copy(
                    schoolList = emptyList(),
                    total = 0,
                    pageNum = 1,
                    selectedSearchSchoolIndex = null
                )
            }
        }
        // 请求数据
        getSchoolIndex(type, province, date, true)
    }

    /**
     * 本地搜索选中的学校排名变更时，直接展示，不需要请求接口
     */
    fun setSelectedSchoolIndex(schoolIndex: SchoolIndexItem) {
        // 本地搜索选中的学校排名变更时，直接展示，不需要请求接口
        loadJob?.cancel()
        loadMoreJob?.cancel()
        // The selected school becomes a one-item list with a total of 1. Both loaders return early
        // while it is set.
        _uiState.update {
            it.copy(
                isLoading = false,
                isLoadingMore = false,
                schoolList = listOf(schoolIndex),
                total = 1,
                pageNum = 1,
                selectedSearchSchoolIndex = schoolIndex
            )
        }
    }

    /**
     * 清除选中的学校排名, 恢复列表
     */
    fun clearSelectedSchoolIndex() {
        // The selection must be cleared before getSchoolIndex is called, because that method
        // returns at once while a selection is set.
        _uiState.update {
            it.copy(
                schoolList = emptyList(),
                total = 0,
                pageNum = 1,
                selectedSearchSchoolIndex = null
            )
        }
        getSchoolIndex(forceRefresh = true)
    }
}
