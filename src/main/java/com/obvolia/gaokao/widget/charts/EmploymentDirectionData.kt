package com.obvolia.gaokao.widget.charts

/**
 * 单个就业方向的分析数据：薪资与招聘趋势（按月）及学历分布
 */
data class EmploymentDirectionData(
    val jobName: String,               // 职业名称
    val percentage: Int,               // 占比
    val salaryData: List<Float>,       // 月薪资
    val salaryMonths: List<String>,    // 薪资对应月份
    val recruitData: List<Float>,      // 月招聘量
    val recruitMonths: List<String>,   // 招聘量对应月份
    val educationData: List<Float>     // 学历分布
)
