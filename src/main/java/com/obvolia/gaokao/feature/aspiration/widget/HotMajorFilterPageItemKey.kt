/*
 * Adapts a per-item key function into one that takes an index into items.
 */
package com.obvolia.gaokao.feature.aspiration.widget

class HotMajorFilterPageItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = key(items[index])
}
