package com.obvolia.gaokao.widget.charts

/**
 * 就业方向占比数据（饼图一块）
 */
data class EmploymentData(
    override val name: String,   // 职业名称
    override val value: Float,   // 占比数值
    override val label: String   // 显示文字，例如 "28.5%"
) : PieChartData
