package com.obvolia.gaokao.feature.school

// Default lazy-list key: no explicit key for any item
object NullItemKey : (Any?) -> Nothing? {
    /**
     * Every item maps to null, so none gets its own key.
     */
    override fun invoke(item: Any?): Nothing? = null
}
