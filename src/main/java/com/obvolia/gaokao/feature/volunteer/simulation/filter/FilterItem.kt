package com.obvolia.gaokao.feature.volunteer.simulation.filter

/**
 * 已选筛选条件（一个可移除的标签）
 */
data class FilterItem(
    val id: String,
    val label: String,
    val type: String
)
