/*
 * Maps a list position to its element's content type; positions outside items' indices throw
 * IndexOutOfBoundsException.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

class ItemsContentTypeFunction<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(position: Int): Any? {
        val elem = items[position]
        return contentType(elem)
    }
}
