/*
 * Asks for one school's special rank details; paging defaults to page 1 with 199 rows.
 */
package com.mj.data.college.model.req

data class SchoolSpecialRankDetailRedReq(
    val schoolId: String,
    val provinceName: String,
    val year: String,
    val batchName: String,
    val type: String,
    val specialNum: String,
    val pageNo: String = "1",
    val pageSize: String = "199",
)
