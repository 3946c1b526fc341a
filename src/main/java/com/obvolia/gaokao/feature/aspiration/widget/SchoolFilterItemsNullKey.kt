/*
 * A key function that returns null for every item, whatever it is given.
 */
package com.obvolia.gaokao.feature.aspiration.widget

private object SchoolFilterItemsNullKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
