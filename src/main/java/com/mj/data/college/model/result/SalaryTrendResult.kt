/*
 * Holds one month's salary figures as strings, each empty by default.
 */
package com.mj.data.college.model.result

data class SalaryTrendResult (
    val month: String = "",
    // 中位薪资
    val medianSalary: String = "",
    // 环比
    val monthOverMonth: String = "",
    // 行业平均
    val industryAverage: String = ""
)
