/*
 * Applies a per-item key function to items[index], giving a key lookup by index.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

internal class SchoolSpecialConfigItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
