package com.obvolia.gaokao.feature.volunteer.analysis.employment

/**
 * 城市薪资统计。
 *
 * @property month 月份
 * @property salaryMedian 薪资中位数
 * @property momGrowth 较上月增长率
 * @property avgSalary 平均薪资
 */
data class CitySalaryStat(
    val month: Int? = null,
    val salaryMedian: Double? = null,
    val momGrowth: Double? = null,
    val avgSalary: Double? = null,
)
