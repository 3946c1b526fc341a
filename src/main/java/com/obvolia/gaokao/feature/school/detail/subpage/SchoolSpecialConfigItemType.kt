/*
 * Applies a per-item content type function to items[index], giving a type for each index.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

internal class SchoolSpecialConfigItemType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
