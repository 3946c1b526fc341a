/*
 * Returns null for any index, so no row gets a distinct content type.
 */
package com.obvolia.gaokao.main.job.comparison

internal object SameCareerJobsNullContentType : (Int) -> Any? {
    override fun invoke(index: Int): Nothing? = null
}
