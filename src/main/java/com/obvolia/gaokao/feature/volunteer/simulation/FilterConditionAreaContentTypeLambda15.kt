/*
 * Applies contentType to the element at the given index, so a caller can ask by position instead
 * of by element.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

class FilterConditionAreaContentTypeLambda15(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

        override fun invoke(index: Int) = contentType(items[index])
}
