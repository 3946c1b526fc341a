package com.obvolia.gaokao.feature.volunteer.simulation.data

import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteCareer

/**
 * 职业筛选选中数据
 */
data class CareerFilterData(
    val selectedCareerIds: List<FavoriteCareer> = emptyList()
)
