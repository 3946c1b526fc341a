/*
 * Maps a list index to the key that key computes for items[index], and an index outside items
 * throws.
 */
package com.obvolia.gaokao.main.job.alljobs

import com.mj.data.college.model.result.JobItem
import kotlin.jvm.functions.Function1

internal class JobItemsKey(
    private val key: Function1<JobItem, Any>,
    private val items: List<JobItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
