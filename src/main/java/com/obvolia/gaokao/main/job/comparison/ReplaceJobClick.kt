package com.obvolia.gaokao.main.job.comparison

import com.mj.data.college.model.result.JobItem

class ReplaceJobClick(
    private val onReplaceClick: (String, String) -> Unit,
    private val job: JobItem
) : (() -> Unit) {
    override fun invoke() {
        // A null id or name becomes an empty string.
        onReplaceClick(job.id ?: "", job.name ?: "")
    }
}
