/*
 * Checkbox callback that ignores the checked value and passes the bound job to onJobClick.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import com.mj.data.college.model.result.JobItem

private class JobClickOnCheck(
    private val onJobClick: (JobItem) -> Unit,
    private val job: JobItem
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onJobClick.invoke(job)
    }
}
