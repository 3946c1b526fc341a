/*
 * Turns a per-JobItem content-type function into the index-based form a lazy list calls, by
 * reading items[index].
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import com.mj.data.college.model.result.JobItem

class SearchResultsContentType(
    private val contentType: (JobItem) -> Any?,
    private val items: List<JobItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
