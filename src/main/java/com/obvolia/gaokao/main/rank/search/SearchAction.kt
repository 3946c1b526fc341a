/*
 * Invokable action that asks the search view model to run the search.
 */
package com.obvolia.gaokao.main.rank.search

class SearchAction(
    private val viewModel: SearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.search()
    }
}
