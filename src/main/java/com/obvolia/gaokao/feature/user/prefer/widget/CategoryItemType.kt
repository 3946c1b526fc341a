package com.obvolia.gaokao.feature.user.prefer.widget

import com.obvolia.gaokao.model.SpecialFilter

/**
 * Every valid index gives null, so all rows share one content type.
 */
class CategoryItemType(private val items: List<SpecialFilter>) : (Int) -> Any? {
    // No content type; the lookup still checks the index against the list.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
