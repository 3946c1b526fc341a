/*
 * Maps every argument to null, whatever its type or value.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

object NullKeySelector : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Nothing? = null
}
