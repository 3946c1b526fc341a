/*
 * Looks up the job at a list index and returns the content type the supplied function gives that
 * job.
 */
package com.obvolia.gaokao.main.job.comparison

import com.mj.data.college.model.result.JobItem

internal class SelectedJobsContentType(
    private val contentType: (JobItem) -> Any?,
    private val items: List<JobItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
