/*
 * Builds lazy-list keys for search results by handing the caller's key function both the index and
 * the item at that index.
 */
package com.obvolia.gaokao.feature.special

import com.mj.data.college.model.result.SpecialSearchResult

/**
 * 搜索结果 itemKey
 * 以索引和对应的搜索结果调用传入的 key 函数
 */
class SearchResultItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<SpecialSearchResult>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
