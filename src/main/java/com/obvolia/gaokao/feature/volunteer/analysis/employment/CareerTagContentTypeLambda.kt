/*
 * Adapts a per-career content-type function to an index-based lookup over items.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment

class CareerTagContentTypeLambda(private val contentType: Function1<EmploymentCareerItem, Any?>, private val items: List<EmploymentCareerItem>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
