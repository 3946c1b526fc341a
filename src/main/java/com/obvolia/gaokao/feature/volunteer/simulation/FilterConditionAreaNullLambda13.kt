/*
 * Stateless singleton function that ignores its argument and returns null every time.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

object FilterConditionAreaNullLambda13 : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
            // 默认不区分内容类型
            return null
        }
}
