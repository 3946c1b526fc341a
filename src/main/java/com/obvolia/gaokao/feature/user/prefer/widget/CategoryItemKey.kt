/*
 * Turns a key function of index and filter into one taking only an index.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import com.obvolia.gaokao.model.SpecialFilter

class CategoryItemKey(
    private val key: (Int, SpecialFilter) -> Any,
    private val items: List<SpecialFilter>,
) : (Int) -> Any {
    /**
     * Throws if `index` is outside `items`.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
