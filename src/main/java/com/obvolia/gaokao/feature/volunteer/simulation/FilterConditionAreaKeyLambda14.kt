/*
 * Returns key(items[index]), giving each position in items a non-null key taken from its element.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

class FilterConditionAreaKeyLambda14(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {

        override fun invoke(index: Int) = key(items[index])
}
