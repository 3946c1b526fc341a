package com.obvolia.gaokao.feature.user.prefer.widget

import com.mj.data.college.model.result.JobItem

/**
 * A zero-argument callback that passes the captured job to onJobClick.
 */
private class JobClickAction(
    private val onJobClick: (JobItem) -> Unit,
    private val job: JobItem,
) : () -> Unit {
    override fun invoke() {
        onJobClick.invoke(job)
    }
}
