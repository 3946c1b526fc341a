package com.obvolia.gaokao.feature.school.detail.subpage

/** 招生计划列表项数据类 */
data class EnrollmentPlanItem(
    val majorName: String,
    val subjectRequirements: String,
    val plannedNumber: String,
    val duration: String,
    val tuition: String,
    val remark: String = "",
)
