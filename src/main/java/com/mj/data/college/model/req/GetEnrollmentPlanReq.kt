/*
 * Province and year are required, the school name and batch are optional, and paging defaults to
 * "1" and "10".
 */
package com.mj.data.college.model.req

data class GetEnrollmentPlanReq(
    val schoolProvince: String,
    val year: String,
    val schoolName: String? = null,
    val batchNo: String? = null,
    val pageNo: String = "1",
    val pageSize: String = "10"
)
