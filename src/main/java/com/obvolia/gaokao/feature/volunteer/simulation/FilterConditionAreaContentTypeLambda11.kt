/*
 * Maps a list index to whatever contentType returns for that element; an index outside items
 * throws.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

class FilterConditionAreaContentTypeLambda11(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

        override fun invoke(index: Int) = contentType(items[index])
}
