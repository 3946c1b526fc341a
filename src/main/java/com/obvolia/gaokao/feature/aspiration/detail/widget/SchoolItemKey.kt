/*
 * Turns a key function of index and item into a key lookup by index alone.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

internal class SchoolItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
