package com.obvolia.gaokao.main.job.comparison

import com.mj.data.college.model.result.JobItem

// Maps a lazy list index to the key of the job at that position.
internal class SelectedJobsKey(
    private val key: (JobItem) -> Any,
    private val items: List<JobItem>,
) : (Int) -> Any {
    /**
     * Throws if index falls outside items, which must be the rendered list.
     */
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
