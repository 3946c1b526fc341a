/*
 * Adapts a callback taking one Boolean by calling onJobClick with the held job, whatever Boolean
 * value arrives.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import com.mj.data.college.model.result.JobItem

internal class JobCheckAction(
    private val onJobClick: (JobItem) -> Unit,
    private val job: JobItem
) : (Boolean) -> Unit {
    override operator fun invoke(selected: Boolean) {
        onJobClick(job)
    }
}
