/*
 * Gives every item the same null content type, after indexing items so an out-of-range index
 * throws.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

/**
 * 列表项的 contentType：不区分类型，始终为 null
 */
class ItemContentType<T>(
    private val items: List<T>,
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
