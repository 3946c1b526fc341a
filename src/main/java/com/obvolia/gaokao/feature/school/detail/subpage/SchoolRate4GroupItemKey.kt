/*
 * Turns an (index, item) key function into a key lookup by index over items.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

internal class SchoolRate4GroupItemKey(
    private val key: (Int, SpecialGroupItem) -> Any,
    private val items: List<SpecialGroupItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
