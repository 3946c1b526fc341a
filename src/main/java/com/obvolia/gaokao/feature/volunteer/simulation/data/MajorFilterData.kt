package com.obvolia.gaokao.feature.volunteer.simulation.data

/**
 * 专业筛选选中数据
 */
data class MajorFilterData(
    val selectedMajorIds: List<String> = emptyList(),
    val selectedMajorNames: List<String> = emptyList(),
    val selectedCategories: List<String> = emptyList()
)
