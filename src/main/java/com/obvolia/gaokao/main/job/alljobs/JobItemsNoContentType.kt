/*
 * Content-type function that returns null for every input, so every item shares the same null
 * type.
 */
package com.obvolia.gaokao.main.job.alljobs

import kotlin.jvm.functions.Function1

internal object JobItemsNoContentType : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
