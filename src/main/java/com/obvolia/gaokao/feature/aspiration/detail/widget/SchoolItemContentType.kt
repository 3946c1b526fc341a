/*
 * Content-type lookup per index: reads items[index] and yields null either way.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

internal class SchoolItemContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
