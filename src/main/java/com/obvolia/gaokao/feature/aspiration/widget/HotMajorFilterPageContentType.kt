/*
 * Adapts a per-item content-type function into one that takes an index into items.
 */
package com.obvolia.gaokao.feature.aspiration.widget

class HotMajorFilterPageContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
