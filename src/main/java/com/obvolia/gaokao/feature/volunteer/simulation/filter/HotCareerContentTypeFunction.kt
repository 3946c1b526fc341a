/*
 * Turns a per-item content-type lambda into a function of an index, the form lazy lists use.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import com.mj.data.college.model.result.JobItem

/**
 * 热门职业列表：按下标取出列表项并返回其contentType
 */
internal class HotCareerContentTypeFunction(
    private val contentType: (JobItem) -> Any?,
    private val list: List<JobItem>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        // An index outside list throws IndexOutOfBoundsException.
        return contentType(list[p1])
    }
}
