/*
 * A content-type function that ignores its item and always returns null.
 */
package com.obvolia.gaokao.main.job.comparison

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
