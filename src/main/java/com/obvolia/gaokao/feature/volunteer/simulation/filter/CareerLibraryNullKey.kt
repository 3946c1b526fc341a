/*
 * A key function that returns null for any argument it is given.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

object CareerLibraryNullKey : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
