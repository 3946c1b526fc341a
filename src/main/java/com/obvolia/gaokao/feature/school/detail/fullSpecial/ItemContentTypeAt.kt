/*
 * Turns a per-item content-type function into a lookup by position over a fixed list.
 */
package com.obvolia.gaokao.feature.school.detail.fullSpecial

private class ItemContentTypeAt<T : Any>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
