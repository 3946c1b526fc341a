/*
 * Returns null for every career item passed in, ignoring its contents.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment

object CareerTagNullLambda : Function1<EmploymentCareerItem, Nothing?> {
    override fun invoke(p: EmploymentCareerItem): Nothing? = null
}
