/*
 * Maps a list index to the non-null key of items[index].
 */
package com.obvolia.gaokao.feature.user.prefer.widget

internal class ItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
