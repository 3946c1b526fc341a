/*
 * Returns null for every city, whatever string is passed in.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment

object CareerSalaryCityNullLambda : Function1<String, Nothing?> {
    override fun invoke(p: String): Nothing? = null
}
