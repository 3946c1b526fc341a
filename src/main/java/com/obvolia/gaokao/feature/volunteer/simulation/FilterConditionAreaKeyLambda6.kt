/*
 * Applies key to the element of items at an index and returns its non-null result.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

class FilterConditionAreaKeyLambda6(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {

        override fun invoke(index: Int) = key(items[index])
}
