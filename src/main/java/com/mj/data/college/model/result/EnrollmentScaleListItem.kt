/*
 * Carries one row with spName, batch and subject type, plus two parallel sets of count, year and
 * remark; every field may be null.
 */
package com.mj.data.college.model.result

class EnrollmentScaleListItem(
    val spName: String? = null,
    val batchNo: String? = null,
    val subjectType: String? = null,
    val num1: Int? = null,
    val year1: Int? = null,
    val remark1: String? = null,
    val num2: Int? = null,
    val year2: Int? = null,
    val remark2: String? = null,
)
