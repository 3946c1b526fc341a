/*
 * Turns a content-type function that takes an item into one that takes an index into items.
 */
package com.obvolia.gaokao.feature.score.section

internal class AllPointSectionsContentTypeLambda(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
