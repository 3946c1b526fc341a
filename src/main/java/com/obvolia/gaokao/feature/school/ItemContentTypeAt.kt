package com.obvolia.gaokao.feature.school

// Resolves the lazy-list content type for the item at the given index
class ItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * Same contract as ItemKeyAt: out-of-range index throws; nulls reach contentType unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items.get(index))
}
