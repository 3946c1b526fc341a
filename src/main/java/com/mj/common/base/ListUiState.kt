/*
 * Immutable snapshot of a paged list screen, changed only through copy; hasMore defaults to true
 * before any page loads.
 */
package com.mj.common.base

data class ListUiState<T>(
    val items: List<T> = emptyList(),
    // 首次加载或下拉刷新时的加载状态
    val isRefreshing: Boolean = false,
    // 加载更多时的加载状态
    val isLoadingMore: Boolean = false,
    // 是否还有更多数据可加载
    val hasMore: Boolean = true,
    // 错误信息
    val errorMessage: String? = null,
    // 空状态标志
    val isEmpty: Boolean = false
)
