/*
 * Turns an index into a row key by applying key to that item.
 */
package com.obvolia.gaokao.main.job

internal class IndustryResearchKeyLookup(
    private val key: (Any?) -> Any, private val items: List<*>
) : Function1<Int, Any> {



    override operator fun invoke(index: Int): Any {

        val item = items[index]

            return key(item)

    }
}
