/*
 * Calls the toggle callback with only the bound job's id, using an empty string when the id is
 * null.
 */
package com.obvolia.gaokao.main.job.comparison

import com.mj.data.college.model.result.JobItem

class ToggleJobCheckedClick(
    private val onToggleJobChecked: (String) -> Unit,
    private val job: JobItem
) : (() -> Unit) {
    override fun invoke() {
        onToggleJobChecked(job.id ?: "")
    }
}
