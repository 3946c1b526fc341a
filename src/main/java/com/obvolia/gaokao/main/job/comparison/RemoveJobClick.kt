/*
 * A click action that hands the bound job's id to the remove callback, or an empty string if the
 * id is null.
 */
package com.obvolia.gaokao.main.job.comparison

import com.mj.data.college.model.result.JobItem

class RemoveJobClick(
    private val onRemoveJob: (String) -> Unit,
    private val job: JobItem
) : (() -> Unit) {
    override fun invoke() {
        onRemoveJob(job.id ?: "")
    }
}
