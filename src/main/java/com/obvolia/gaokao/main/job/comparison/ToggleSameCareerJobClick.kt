/*
 * A click action that passes the entire bound JobItem, null fields included, to the same-career
 * toggle callback.
 */
package com.obvolia.gaokao.main.job.comparison

import com.mj.data.college.model.result.JobItem

class ToggleSameCareerJobClick(
    private val onToggleSameCareerChecked: (JobItem) -> Unit,
    private val job: JobItem
) : (() -> Unit) {
    override fun invoke() {
        onToggleSameCareerChecked(job)
    }
}
