/*
 * Turns a list index into a key by applying key to items[index].
 */
package com.obvolia.gaokao.main.job.alljobs

internal class CategoryItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
