/*
 * Turns a per-item key function into a lookup by position. An index outside items throws from the
 * list access.
 */
package com.obvolia.gaokao.feature.school.detail.fullSpecial

/**
 * 通过索引位置从 items 列表中取出对应项，并返回其 key。
 */
private class ItemKeyAt<T : Any>(
    private val key: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
