/*
 * Maps a list index to a content type by applying the given function to that item.
 */
package com.obvolia.gaokao.main.home.subpage

class ItemContentTypeLookup(private val contentType : (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Reads items by position, so an index outside the list throws.
        return contentType.invoke(items[index])
    }
}
