/*
 * Invokable action that tells the search view model to clear the search.
 */
package com.obvolia.gaokao.main.rank.search

class ClearSearchAction(
    private val viewModel: SearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearSearch()
    }
}
