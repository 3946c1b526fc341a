package com.obvolia.gaokao.feature.volunteer.fillable

/**
 * 筛选条件
 */
data class FilterCondition(
    val type: FilterType,
    val value: String,
    val isActive: Boolean = false
)
