/*
 * Maps a position to its element's key; out-of-range positions throw IndexOutOfBoundsException.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

class ItemsKeyFunction<T>(private val key: (T) -> Any, private val items: List<T>) :
    (Int) -> Any {
    override fun invoke(position: Int): Any {
        val elem = items[position]
        return key(elem)
    }
}
