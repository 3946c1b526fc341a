/*
 * Resolves an index to contentType(items[index]), so the element's content type is read through
 * its position in items.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

class FilterConditionAreaContentTypeLambda7(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

        override fun invoke(index: Int) = contentType(items[index])
}
