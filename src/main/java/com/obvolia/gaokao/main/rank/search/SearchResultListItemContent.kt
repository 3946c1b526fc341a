/*
 * Draws the search result row at a given index, passing the item, keyword and click handler to
 * SearchResultItem.
 */
package com.obvolia.gaokao.main.rank.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SearchResultListItemContent(
    private val items: List<SearchItem>,
    private val keyword: String,
    private val onItemClick: (SearchItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The click lambda captures this item, so onItemClick receives the item itself.
        SearchResultItem(
            item = item,
            keyword = keyword,
            onClick = { onItemClick(item) }
        )
    }
}
