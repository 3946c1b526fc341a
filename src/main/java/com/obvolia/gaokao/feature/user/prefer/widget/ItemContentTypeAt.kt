/*
 * Maps a list index to the content type of items[index] for index-based list APIs.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

internal class ItemContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
