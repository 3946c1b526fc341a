/*
 * A click action bound to one job that forwards its id and name, each empty when null.
 */
package com.obvolia.gaokao.main.job.comparison

import com.mj.data.college.model.result.JobItem

class JobClick(
    private val onJobClick: (String, String) -> Unit,
    private val job: JobItem
) : (() -> Unit) {
    override fun invoke() {
        onJobClick(job.id ?: "", job.name ?: "")
    }
}
