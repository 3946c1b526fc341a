package com.obvolia.gaokao.widget.charts

/**
 * 地区就业率数据
 */
data class RegionEmploymentData(
    val regionName: String,  // 地区名称
    val percentage: Float    // 百分比
)
