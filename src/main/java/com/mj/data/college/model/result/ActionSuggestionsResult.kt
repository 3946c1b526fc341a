package com.mj.data.college.model.result

/**
 * 行动建议结果。
 */
data class ActionSuggestionsResult(
    val rushLayer: String = "",
    val steadyLayer: String = "",
    val secureLayer: String = ""
)
