/*
 * Turns a key function that takes an item into one that takes an index into items.
 */
package com.obvolia.gaokao.feature.score.section

internal class AllPointSectionsKeyLambda(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
