/*
 * Maps a list index to the non-null key that key produces for that element of items.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

class FilterConditionAreaKeyLambda10(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {

        override fun invoke(index: Int) = key(items[index])
}
