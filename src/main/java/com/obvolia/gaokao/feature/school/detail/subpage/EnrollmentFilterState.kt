package com.obvolia.gaokao.feature.school.detail.subpage

/**
 * 招生计划筛选条件数据类
 */
data class EnrollmentFilterState(
    val province: String = "湖南",
    val year: String = "2024",
    val subject: String = "选科",
    val batch: String = "本科批",
    val majorGroup: String = "专业组",
)
