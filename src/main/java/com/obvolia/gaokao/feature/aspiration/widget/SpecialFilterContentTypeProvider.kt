/*
 * Adapts a per-filter content-type function to index lookups; each index must be valid for items.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import com.obvolia.gaokao.model.Filter

class SpecialFilterContentTypeProvider(
    private val contentType: (Filter) -> Any?,
    private val items: List<Filter>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
