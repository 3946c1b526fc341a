/*
 * Turns a per-item content-type function into a per-index one by first fetching items[index].
 */
package com.obvolia.gaokao.main.job.enterprise.detail

class FilterItemContentTypeAdapter(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
