/*
 * Groups strategy text fields, an ordered list of priority suggestions and optional action
 * suggestions; every field has a default, so an instance can be built with no arguments.
 */
package com.mj.data.college.model.result

data class FillingStrategyResult(
    val strategyPositioning: String = "", // 策略定位描述
    val prioritySuggestions: List<PrioritySuggestionResult> = emptyList(), // 填报顺序建议
    val regionStrategy: String = "", // 地域策略
    val institutionStrategy: String = "", // 院校策略
    val majorStrategy: String = "", // 专业策略
    val economicStrategy: String = "", // 经济策略
    val actionSuggestions: ActionSuggestionsResult? = null // 行动建议
)
