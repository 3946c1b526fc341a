/*
 * Binds one search result to a click handler as a no-argument function that calls the handler with
 * that result.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import com.mj.data.college.model.result.SpecialSearchResult

private class SearchResultClickAction(
    private val onFilterClick: (SpecialSearchResult) -> Unit,
    private val result: SpecialSearchResult
): () -> Unit {
    override fun invoke() {
        onFilterClick(result)
    }
}
