/*
 * Maps a list index to the result of contentType applied to items[index]; the index must lie
 * within items.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

internal class JobItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
