/*
 * Turns an item-based content-type function into an index-based one by applying it to
 * items[index].
 */
package com.obvolia.gaokao.main.job.enterprise.detail

internal class RelatedProductsContentTypeProvider(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items.get(index))
    }
}
