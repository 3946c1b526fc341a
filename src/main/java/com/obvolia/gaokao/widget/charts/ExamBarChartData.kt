package com.obvolia.gaokao.widget.charts

/**
 * 柱状图数据类
 */
data class ExamBarChartData(
    val label: String,      // 年份，如 "2023"
    val value: Float        // 人数，单位：万人
)
