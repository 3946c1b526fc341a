/*
 * Adapts a per-city content-type function to an index-based lookup over items, one call per index.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment

class CareerSalaryCityContentTypeLambda(private val contentType: Function1<String, Any?>, private val items: List<String>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
