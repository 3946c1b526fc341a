/*
 * Shared function object whose result is null for each item passed to it.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

object FilterConditionAreaNullLambda5 : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
            // 默认不区分内容类型
            return null
        }
}
