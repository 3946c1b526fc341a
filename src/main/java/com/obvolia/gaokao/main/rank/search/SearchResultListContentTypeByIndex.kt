/*
 * Maps an index to the contentType of items[index]; the index must lie within items.
 */
package com.obvolia.gaokao.main.rank.search

class SearchResultListContentTypeByIndex(
    private val contentType: (SearchItem) -> Any?,
    private val items: List<SearchItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
