/*
 * Turns a per-item content-type function into the index-based form a lazy list asks for by
 * applying contentType to items[index].
 */
package com.obvolia.gaokao.main.job.alljobs

import com.mj.data.college.model.result.JobItem
import kotlin.jvm.functions.Function1

internal class JobItemsContentType(
    private val contentType: Function1<JobItem, Any?>,
    private val items: List<JobItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
