/*
 * Interface giving a pie slice its numeric value, label and name.
 */
package com.obvolia.gaokao.widget.charts

/**
 * 饼状图数据模型接口
 */
interface PieChartData {
    val value: Float
    val label: String
    val name: String

}
