/*
 * Builds a list item key for an index by passing that index and the province stored at it to key.
 */
package com.obvolia.gaokao.main.home.widget

import com.obvolia.gaokao.model.Province

/**
 * 按索引和省份生成列表项的键
 */

internal class IndexedItemKey(
    private val key: (Int, Province) -> Any,
    private val items: List<Province>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
