/*
 * Content-type function that ignores its item and always returns null.
 */
package com.obvolia.gaokao.main.job.alljobs

internal object NullContentType : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
