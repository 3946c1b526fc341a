/*
 * A single shared function object that returns null for any item it receives.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

object FilterConditionAreaNullLambda1 : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
            // 默认不区分内容类型
            return null
        }
}
