/*
 * Adapts a per-city key function to an index-based lookup over items.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment

class CareerSalaryCityKeyLambda(private val key: Function1<String, Any>, private val items: List<String>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
