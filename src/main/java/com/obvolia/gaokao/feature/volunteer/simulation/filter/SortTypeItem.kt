package com.obvolia.gaokao.feature.volunteer.simulation.filter

/**
 * 排序方式数据类
 */
data class SortTypeItem(
    val value: String,
    val name: String    // 显示名称
)
