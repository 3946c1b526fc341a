/*
 * Maps an index to the key of the filter at that position; an out-of-range index throws.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import com.obvolia.gaokao.model.Filter

class SpecialFilterKeyProvider(
    private val key: (Filter) -> Any?,
    private val items: List<Filter>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
