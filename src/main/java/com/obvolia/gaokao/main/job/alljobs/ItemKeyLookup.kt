/*
 * Turns an index into a key by applying key to that list item.
 */
package com.obvolia.gaokao.main.job.alljobs

class ItemKeyLookup(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
