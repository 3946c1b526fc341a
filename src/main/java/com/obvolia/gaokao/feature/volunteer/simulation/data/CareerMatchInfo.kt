package com.obvolia.gaokao.feature.volunteer.simulation.data

/**
 * 职业名称及其匹配类型
 */
data class CareerMatchInfo(
    val name: String,
    val matchType: CareerMatchType
)
