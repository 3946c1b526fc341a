package com.mj.data.college.model.result

/**
 * 调整建议项。
 */
data class AdjustmentSuggestionItem(
    val suggestion: String? = null,
    val explanation: String? = null
)
