/*
 * Builds each list item's key by passing the index and the item at that index to key.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

/**
 * 按下标取出条目，交给 key 生成列表项的 key。
 */
class IndexedItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(i: Int): Any =
        key.invoke(i, items[i])
}
