/*
 * Adapts an item-based content-type function to list indices by applying it to items[index].
 */
package com.obvolia.gaokao.main.job.alljobs

internal class CategoryItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
