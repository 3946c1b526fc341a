/*
 * Gives every list index a content type of null, after indexing items, which throws for a position
 * outside the list.
 */
package com.obvolia.gaokao.main.home.widget

import com.obvolia.gaokao.model.Province

/**
 * 列表项的内容类型，始终为 null
 */

internal class IndexedItemContentType(
    private val items: List<Province>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
