/*
 * Manages a paged list: subclasses supply fetchData for a page number, and this class keeps the
 * page counter, the running append job and a StateFlow of ListUiState for the UI to observe.
 * refresh() loads page 1 and replaces the items, while loadMore() appends the next page. loadMore
 * does nothing until a refresh has finished, so refresh must be called first. hasMore comes from
 * comparing each result's size with pageSize.
 */
package com.mj.common.base

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// 通用列表ViewModel
abstract class BaseListViewModel<T> : BaseViewModel() {
    /**
     * Only this class writes the state, using update so each change is a copy of the previous one.
     */
    private val _listUiState = MutableStateFlow(ListUiState<T>())
    val listUiState: StateFlow<ListUiState<T>> = _listUiState.asStateFlow()

    private var currentPage = 1
    /**
     * A result with at least this many items sets hasMore; with 10, a 10-item page allows another
     * request and a 7-item page ends the list.
     */
    protected var pageSize = 10 // 子类可修改此值
    /**
     * Holds only the loadMore coroutine, which refresh cancels so an older page cannot be appended
     * to the new list.
     */
    private var loadJob: Job? = null
    private var isInitialLoading = false
    private var isInitialLoadComplete = false

    // 加载数据的抽象方法,配合子类具体实现
    protected abstract suspend fun fetchData(page: Int): List<T>

    // 下拉刷新
    open fun refresh() {
        // 如果正在刷新，直接返回
        if (_listUiState.value.isRefreshing) return
        Log.i("BaseListViewModel:","refresh():currentPage=${currentPage}")
        // These two flags block loadMore until the refresh coroutine reaches its end.
        isInitialLoading = true
        isInitialLoadComplete = false
        loadJob?.cancel()

        // isLoadingMore is cleared here because a cancelled loadMore job does not reset it.
        _listUiState.update { current ->
            current.copy(
                isRefreshing = true,
                isLoadingMore = false,
                errorMessage = null)
        }

        viewModelScope.launch {
            try {
                val newData = fetchData(1)
                // The counter is reset only after a successful fetch, so a failed refresh keeps
                // the old page number.
                currentPage = 1 // 重置页码
                isInitialLoading = false
                _listUiState.update { current ->
                    current.copy(
                        items = newData,
                        isRefreshing = false,
                        hasMore = newData.size >= pageSize,
                        isEmpty = newData.isEmpty()
                    )
                }
                // Keeps isInitialLoadComplete false for 500 ms after the list is published, so
                // loadMore calls in that window are ignored.
                delay(500)// 短暂延迟后再标记初始加载完成
            } catch (e: Exception) {
                isInitialLoading = false

                _listUiState.update { current ->
                    current.copy(
                        isRefreshing = false,
                        errorMessage = e.message ?: "刷新失败"
                    )
                }
                // 短暂延迟后再标记初始加载完成
                delay(500)
            }
            // Reached after both success and failure, so a failed refresh still unlocks loadMore.
            isInitialLoadComplete = true
        }
    }

    // 加载更多
    fun loadMore() {
        // 判断条件：
        // 1. 不在加载更多
        // 2. 还有更多数据
        // 3. 不在初始加载状态
        // 4. 初始加载已完成
        if (!_listUiState.value.isLoadingMore &&
            _listUiState.value.hasMore &&
            !isInitialLoading &&
            isInitialLoadComplete
        ) {

            Log.i("BaseListViewModel:","loadMore():currentPage=${currentPage}")
            // Setting this before launching makes any repeat call return at the guard above.
            _listUiState.update { current ->
                current.copy(
                    isLoadingMore = true,
                    errorMessage = null
                )
            }

            loadJob?.cancel()
            loadJob = viewModelScope.launch {
                try {
                    // Right after a refresh currentPage is 1, so page 2 is requested.
                    val nextPage = currentPage + 1
                    val newData = fetchData(nextPage)

                    _listUiState.update { current ->
                        current.copy(
                            items = current.items + newData,
                            isLoadingMore = false,
                            hasMore = newData.size >= pageSize
                        )
                    }
                    // Advanced only after the items are merged, so a failed page is requested
                    // again on the next call.
                    currentPage = nextPage // 更新页码
                } catch (e: Exception) {
                    // Rethrown so a cancellation from refresh ends the job without writing an
                    // error message.
                    if (e is CancellationException) throw e
                    _listUiState.update { current ->
                        current.copy(
                            isLoadingMore = false,
                            errorMessage = e.message ?: "加载更多失败"
                        )
                    }
                }
            }
        }
    }
}
