package com.mj.data.college.model.req

/**
 * Paging defaults to pageNo "1" and pageSize "199", both sent as strings.
 */
data class SchoolOverYearRankRedReq(
    val schoolId: String,
    val province: String,
    val firstSubject: String,
    val batchNo: String,
    val pageNo: String = "1",
    val pageSize: String = "199"
)
