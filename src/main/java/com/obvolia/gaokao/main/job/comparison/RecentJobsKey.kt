/*
 * Returns, for a list index, the key that the supplied function computes for the job there.
 */
package com.obvolia.gaokao.main.job.comparison

import com.mj.data.college.model.result.JobItem

internal class RecentJobsKey(
    private val key: (JobItem) -> Any,
    private val items: List<JobItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
