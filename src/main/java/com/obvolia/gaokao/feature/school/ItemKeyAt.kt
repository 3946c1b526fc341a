package com.obvolia.gaokao.feature.school

// Resolves the lazy-list key for the item at the given index
class ItemKeyAt(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * An out-of-range index throws IndexOutOfBoundsException; null entries reach key unchanged.
     */
    override fun invoke(index: Int): Any? = key(items.get(index))
}
