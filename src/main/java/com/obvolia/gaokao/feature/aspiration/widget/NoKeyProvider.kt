package com.obvolia.gaokao.feature.aspiration.widget

import com.obvolia.gaokao.model.Filter

// Default content type: no type for any item.
object NoKeyProvider : (Filter) -> Any? {
    /**
     * Null is a valid content type, so every item counts as compatible.
     */
    override fun invoke(item: Filter) = null
}
