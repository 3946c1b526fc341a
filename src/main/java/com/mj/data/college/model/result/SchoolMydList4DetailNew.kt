/*
 * Holds six Double scores for one school, tied to it by schoolId.
 */
package com.mj.data.college.model.result

/**
 * Every field defaults to null, so an instance can be built with no arguments.
 */
data class SchoolMydList4DetailNew(
    val id: String? = null,
    val schoolId: String? = null,
    val strength: Double? = null, // 实力
    val configuration: Double? = null, // 配置
    val campusLife: Double? = null, // 校园
    val development: Double? = null, // 发展
    val teachers: Double? = null, // 教师
    val salary: Double? = null // 就业力
)
