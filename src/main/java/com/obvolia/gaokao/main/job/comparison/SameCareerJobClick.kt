/*
 * Bound to one job, it calls the click callback with that job's id and name, with null fields
 * becoming empty.
 */
package com.obvolia.gaokao.main.job.comparison

import com.mj.data.college.model.result.JobItem

class SameCareerJobClick(
    private val onJobClick: (String, String) -> Unit,
    private val job: JobItem
) : (() -> Unit) {
    override fun invoke() {
        onJobClick(job.id ?: "", job.name ?: "")
    }
}
