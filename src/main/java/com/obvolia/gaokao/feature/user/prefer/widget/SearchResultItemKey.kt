/*
 * Builds a lazy-list key for an index by calling the key function with that index and the item at
 * it.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import com.mj.data.college.model.result.SpecialSearchResult

private class SearchResultItemKey(
    private val key: (Int, SpecialSearchResult) -> Any,
    private val items: List<SpecialSearchResult>
): (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
