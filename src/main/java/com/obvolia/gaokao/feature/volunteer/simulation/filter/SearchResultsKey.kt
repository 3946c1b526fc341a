/*
 * Turns a per-JobItem key function into the index-based key lookup a lazy list calls; index must
 * be within items.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import com.mj.data.college.model.result.JobItem

class SearchResultsKey(
    private val key: Function1<JobItem, Any?>,
    private val items: List<JobItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
