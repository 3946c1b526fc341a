/*
 * School search request with a required name, nullable filters and string paging that defaults to
 * page 1, size 10.
 */
package com.mj.data.college.model.req

data class SchoolSearchReq(
    val schoolName: String,
    val province: String?,
    val batchNo: String?,
    val type: String?,
    val nature: String?,
    val city: String?,
    val levelLabel: String?,
    val pageNo: String = "1",
    val pageSize: String = "10"
)
