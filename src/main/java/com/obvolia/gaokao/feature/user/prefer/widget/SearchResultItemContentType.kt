/*
 * Maps a list index to a content type that is null for every index; an out-of-range index throws.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import com.mj.data.college.model.result.SpecialSearchResult

private class SearchResultItemContentType(
    private val items: List<SpecialSearchResult>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
