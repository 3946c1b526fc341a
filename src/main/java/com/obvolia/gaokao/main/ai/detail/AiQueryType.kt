/*
 * Maps query kinds to integer codes; fromType turns any unknown code, such as 5, into NORMAL.
 */
package com.obvolia.gaokao.main.ai.detail

enum class AiQueryType(val type: Int) {
    NORMAL(1),
    REPORT(2),
    RISK_DIAGNOSIS(4),
    VOLUNTEER_REPORT(3);

    fun isType(typeValue: Int): Boolean = type == typeValue

    companion object {
        fun fromType(type: Int): AiQueryType {
            return entries.find { it.type == type } ?: NORMAL
        }
    }
}
