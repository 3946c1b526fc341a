/*
 * Turns a per-item key function into a per-index one by reading items at that index.
 */
package com.obvolia.gaokao.feature.aspiration.widget

private class MajorFilterItemsKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
