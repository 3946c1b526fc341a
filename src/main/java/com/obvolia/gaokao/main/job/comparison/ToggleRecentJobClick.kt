/*
 * Unlike the id-based handlers, it forwards the whole bound JobItem, not its fields, to the
 * recent-job toggle callback.
 */
package com.obvolia.gaokao.main.job.comparison

import com.mj.data.college.model.result.JobItem

class ToggleRecentJobClick(
    private val onToggleRecentJobChecked: (JobItem) -> Unit,
    private val job: JobItem
) : (() -> Unit) {
    override fun invoke() {
        onToggleRecentJobChecked(job)
    }
}
