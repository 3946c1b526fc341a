/*
 * Looks up the element of items at an index and returns the content type that contentType reports
 * for it.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

class FilterConditionAreaContentTypeLambda3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

        override fun invoke(index: Int) = contentType(items[index])
}
