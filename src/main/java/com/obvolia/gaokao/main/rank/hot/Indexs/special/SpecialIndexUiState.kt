/*
 * Holds the screen state for a paged list of special index items: loading flags, the loaded items,
 * paging counters, the type/date filter and an optional selected item.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special

import com.mj.data.college.model.result.SpecialIndexItem

data class SpecialIndexUiState(
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val specialList: List<SpecialIndexItem> = emptyList(),
    val total: Int = 0,
    val pageNum: Int = 1,
    val pageSize: Int = 10,
    val hasMore: Boolean = true,
    val type: String? = null,
    val date: String? = null,
    val selectedSearchSpecialIndex: SpecialIndexItem? = null,
)
