package com.obvolia.gaokao.feature.volunteer.simulation.filter

/**
 * 省份字母分组数据类
 *
 * @property letterRange 该分组的字母范围
 * @property provinces 该分组下的省份列表
 */
data class ProvinceGroup(
    val letterRange: String,
    val provinces: List<String>
)
