/*
 * Turns an index into a row key by applying key to the item there.
 */
package com.obvolia.gaokao.main.job

internal class JobHotRankKeyLookup(
    private val key: (Any?) -> Any, private val items: List<*>
) : Function1<Int, Any> {



    override operator fun invoke(index: Int): Any {

        val item = items[index]

        val uniqueKey = key(item)


        return uniqueKey
    }
}
