/*
 * Adapts a per-item content-type function to the per-index form by reading the item at that index.
 */
package com.obvolia.gaokao.feature.aspiration.widget

private class MajorFilterItemsContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
