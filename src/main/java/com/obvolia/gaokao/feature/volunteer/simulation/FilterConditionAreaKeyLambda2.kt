/*
 * Converts an index into a non-null key by passing that element of items to key.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

class FilterConditionAreaKeyLambda2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {

        override fun invoke(index: Int) = key(items[index])
}
