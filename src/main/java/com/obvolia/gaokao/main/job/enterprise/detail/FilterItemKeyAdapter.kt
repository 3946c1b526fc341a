/*
 * Turns a per-item key function into a per-index one through items[index].
 */
package com.obvolia.gaokao.main.job.enterprise.detail

class FilterItemKeyAdapter(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
