package com.mj.data.college.model.result

/**
 * 规划优先策略建议
 */
data class PrioritySuggestionResult(
    val priorityItem: String = "",
    val sortingReason: String = ""
)
