package com.obvolia.gaokao.feature.volunteer.simulation.data

import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteSchool

/**
 * 院校筛选选中数据
 */
data class SchoolFilterData(
    val selectedSchoolIds: List<FavoriteSchool> = emptyList(),
    val selectedProvinces: List<String> = emptyList(),
    val selectedTypes: List<String> = emptyList(),
    val selectedLabels: List<String> = emptyList(),
    val selectedNatures: List<String> = emptyList()
)
