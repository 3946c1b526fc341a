/*
 * Maps an index to the key of items[index]; the index must lie within items.
 */
package com.obvolia.gaokao.main.rank.search

class SearchResultListKeyByIndex(
    private val key: (SearchItem) -> Any,
    private val items: List<SearchItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
