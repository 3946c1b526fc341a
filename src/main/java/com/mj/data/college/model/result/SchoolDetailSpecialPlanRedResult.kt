/*
 * Wraps a school's per-major plan items with nullable major and enrollment totals.
 */
package com.mj.data.college.model.result

data class SchoolDetailSpecialPlanRedResult(
    val list: List<SchoolDetailSpecialPlanItem>?,
    val specialNum: Int?,
    val enrollmentNum: Int?,
    val dateTime: String?
)
