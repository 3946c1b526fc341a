/*
 * Adapts a two-string callback to onJobClick: both strings are ignored and the stored job is
 * reported.
 */
package com.obvolia.gaokao.main.job.alljobs

import com.mj.data.college.model.result.JobItem

class JobClickAction(
    private val onJobClick: (JobItem) -> Unit,
    private val job: JobItem,
) : (String, String) -> Unit {
    override fun invoke(first: String, second: String) {
        onJobClick(job)
    }
}
