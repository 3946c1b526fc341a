/*
 * Acts as the lazy-list content-type lookup for search results.
 */
package com.obvolia.gaokao.feature.special

import com.mj.data.college.model.result.SpecialSearchResult

/**
 * 搜索结果内容类型
 * 不区分内容类型，始终返回 null
 */
class SearchResultContentType(private val items: List<SpecialSearchResult>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item still throws for an index outside items.
        items[index]
        return null
    }
}
