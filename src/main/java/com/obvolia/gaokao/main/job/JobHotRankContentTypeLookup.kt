/*
 * Maps a list index to the content type that contentType gives for that item.
 */
package com.obvolia.gaokao.main.job

internal class JobHotRankContentTypeLookup(
    private val contentType: (Any?) -> Any?, private val items: List<*>
) : Function1<Int, Any?> {



    override operator fun invoke(index: Int): Any? = contentType(items[index])

}
