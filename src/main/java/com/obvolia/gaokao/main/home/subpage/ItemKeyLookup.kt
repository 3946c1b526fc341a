/*
 * Maps a list index to an item key by applying the given function to that item.
 */
package com.obvolia.gaokao.main.home.subpage

class ItemKeyLookup(private val key : (Any) -> Any, private val items: List<Any>) : (Int) -> Any {

    override operator fun invoke(index: Int): Any {
        // The key function must return non-null for every item.
        return key.invoke(items[index])
    }
}
