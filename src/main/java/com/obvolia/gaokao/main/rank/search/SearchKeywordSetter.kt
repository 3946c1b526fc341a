/*
 * Function object that passes each given keyword on to the search view model.
 */
package com.obvolia.gaokao.main.rank.search

class SearchKeywordSetter(
    private val viewModel: SearchViewModel,
) : (String) -> Unit {
    override fun invoke(keyword: String) {
        viewModel.setSearchKeyword(keyword)
    }
}
