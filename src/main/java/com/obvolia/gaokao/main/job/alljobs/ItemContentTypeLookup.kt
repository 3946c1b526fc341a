/*
 * Maps an index to the content type of the item at that position in items.
 */
package com.obvolia.gaokao.main.job.alljobs

class ItemContentTypeLookup(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
