/*
 * Key function that returns null for every item, whatever is passed.
 */
package com.obvolia.gaokao.main.rank.search

object SearchResultListDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
