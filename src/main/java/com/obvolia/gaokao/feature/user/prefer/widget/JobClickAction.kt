/*
 * Binds one job to onJobClick so a click handler that takes no arguments can report that job when
 * invoked.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import com.mj.data.college.model.result.JobItem

internal class JobClickAction(
    private val onJobClick: (JobItem) -> Unit,
    private val job: JobItem
) : () -> Unit {
    override operator fun invoke() {
        onJobClick(job)
    }
}
