/*
 * Keeps the career index list state in one StateFlow and fills it from RankRepository in pages.
 * getCareerIndex loads page 1 and replaces the list, while loadMore fetches the next page and
 * appends it. Each request runs as a job collected from a LoadingState flow. Selecting one
 * searched item cancels both jobs and pins the list to that item, and the load methods return
 * early until the selection is cleared. The stored type and date change only when a first-page
 * load succeeds.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.career

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetCareerIndexReq
import com.mj.data.college.model.result.CareerIndexItem
import com.mj.data.college.repository.RankRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 职业专业指数ViewModel
 */
class CareerIndexViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(CareerIndexUiState())
    /**
     * Read-only view for the UI; every change goes through update on _uiState.
     */
    val uiState: StateFlow<CareerIndexUiState> = _uiState.asStateFlow()

    /**
     * Held so a new first-page load or a selection can cancel a request still in flight.
     */
    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null

    /**
     * 加载职业指数数据
     */
    fun getCareerIndex(
        type: String? = _uiState.value.type,
        date: String? = _uiState.value.date,
        forceRefresh: Boolean = false
    ) {
        // 如果有选中的指数，不需要重新加载
        if (_uiState.value.selectedSearchCareerIndex != null) return
        
        // 如果不是强制刷新，且参数没有变化，则不重新加载
        if (!forceRefresh && type == _uiState.value.type && date == _uiState.value.date &&
            _uiState.value.careerList.isNotEmpty()) {
            // Skips reloading when the type and date match those from the last successful load and
            // a list is already shown.
            return
        }
        
        // 更新加载状态
        loadJob?.cancel()
        loadMoreJob?.cancel()
        // isLoadingMore is reset here because the load-more job was just cancelled and would never
        // clear the flag itself.
        _uiState.update { it.copy(isLoading = true, isLoadingMore = false) }
        
        // 创建请求对象
        val request = GetCareerIndexReq(
            type = type,
            date = date,
            pageNum = 1,
            pageSize = _uiState.value.pageSize
        )
        
        // Only the first page is requested; pageNum in state is set back to 1 on success.
        loadJob = viewModelScope.launch {
            rankRepository.getCareerIndex(request)
                .collect { state ->
                    when (state) {
                        is LoadingState.Initial -> {
                            // 初始状态，清空数据
                            _uiState.update {
                                // Clears the previous results so the old list is not shown under
                                // the new filter before data arrives.
                                it.copy(
                                    careerList = emptyList(),
                                    total = 0,
                                    pageNum = 1,
                                    hasMore = true
                                )
                            }
                        }
                        is LoadingState.Loading -> {
                            // 加载中状态，更新加载标志
                            _uiState.update { it.copy(isLoading = true) }
                        }
                        is LoadingState.Success -> {
                            // 成功状态，更新数据
                            val data = state.data
                            val newList = data?.list ?: emptyList()
                            val total = data?.total ?: 0
                            // Example: with pageSize 10 and total 25, the first page gives 10 <
                            // 25, so hasMore is true.
                            val hasMore = newList.size < total
                            // Stops a load-more started from the old list so it cannot append
                            // stale pages onto this fresh first page.
                            loadMoreJob?.cancel()
                            
                            _uiState.update { 
                                it.copy(
                                    isLoading = false,
                                    isLoadingMore = false,
                                    careerList = newList,
                                    total = total,
                                    pageNum = 1,
                                    hasMore = hasMore,
                                    type = type,
                                    date = date
                                )
                            }
                        }
                        is LoadingState.Error -> {
                            // 错误状态，重置加载标志
                            _uiState.update { it.copy(isLoading = false) }
                        }
                    }
                }
        }
    }
    
    /**
     * 加载更多职业指数数据
     */
    fun loadMore() {
        // 如果有选中的指数，不加载更多
        if (_uiState.value.selectedSearchCareerIndex != null) return
        
        // 检查是否正在加载或已加载全部数据
        val currentState = _uiState.value
        // isLoadingMore is set only when the repository emits Loading, so the guard applies from
        // that point on.
        if (currentState.isLoadingMore || !currentState.hasMore) return
        
        // 准备请求参数
        val nextPage = currentState.pageNum + 1
        val request = GetCareerIndexReq(
            type = currentState.type,
            date = currentState.date,
            pageNum = nextPage,
            pageSize = currentState.pageSize
        )
        
        loadMoreJob = viewModelScope.launch {
            rankRepository.getCareerIndex(request)
                .collect { state ->
                    when (state) {
                        is LoadingState.Initial -> {
                            // 初始状态，不做处理
                        }
                        is LoadingState.Loading -> {
                            // 加载中状态，更新加载更多标志
                            _uiState.update { it.copy(isLoadingMore = true) }
                        }
                        is LoadingState.Success -> {
                            // 成功状态，更新数据
                            val data = state.data
                            val newItems = data?.list ?: emptyList()
                            // Appends to the list captured when loadMore was called, not to the
                            // list in state at the time of success.
                            val updatedList = currentState.careerList + newItems
                            val total = data?.total ?: 0
                            // Continuing the example, page 2 gives 20 < 25 (more), and page 3
                            // gives 25, which sets hasMore to false.
                            val hasMore = updatedList.size < total
                            
                            _uiState.update {
                                it.copy(
                                    isLoadingMore = false,
                                    careerList = updatedList,
                                    total = total,
                                    pageNum = nextPage,
                                    hasMore = hasMore
                                )
                            }
                        }
                        is LoadingState.Error -> {
                            // 错误状态，重置加载更多标志
                            _uiState.update { it.copy(isLoadingMore = false) }
                        }
                    }
                }
        }
    }
    
    /**
     * 刷新职业指数数据
     */
    fun refresh() {
        // type and date default to the values in state, so the current filter is reloaded without
        // the unchanged-filter check.
        getCareerIndex(forceRefresh = true)
    }
    
    /**
     * 更新筛选条件
     */
    fun updateFilter(type: String? = _uiState.value.type, date: String? = _uiState.value.date) {
        // Only a changed filter clears the selection; if it is unchanged and an item is selected,
        // the call below returns at once.
        if (type != _uiState.value.type || date != _uiState.value.date) {
            // 筛选条件有变化，重置列表
            _uiState.update {
                it.copy(
                    careerList = emptyList(),
                    total = 0,
                    pageNum = 1,
                    selectedSearchCareerIndex = null
                )
            }
        }
        // Forced, so it reloads even when the filter values are the same as before.
        getCareerIndex(type, date, forceRefresh = true)
    }
    
    /**
     * 设置选中的职业指数
     */
    fun setSelectedCareerIndex(careerIndex: CareerIndexItem) {
        // Cancelling first keeps a late response from replacing the single selected item.
        loadJob?.cancel()
        loadMoreJob?.cancel()
        _uiState.update {
            // hasMore is left as it is, but loadMore ignores it while a selection is set.
            it.copy(
                isLoading = false,
                isLoadingMore = false,
                careerList = listOf(careerIndex),
                total = 1,
                pageNum = 1,
                selectedSearchCareerIndex = careerIndex
            )
        }
    }
    
    /**
     * 清除选中状态
     */
    fun clearSelectedCareerIndex() {
        _uiState.update {
            it.copy(
                careerList = emptyList(),
                total = 0,
                pageNum = 1,
                selectedSearchCareerIndex = null
            )
        }
        // This call must come after the selection is cleared, because getCareerIndex returns early
        // while one is set.
        getCareerIndex(forceRefresh = true)
    }
}
