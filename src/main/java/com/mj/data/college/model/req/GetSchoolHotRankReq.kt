/*
 * Paged request by province; the page number and size are strings, not ints.
 */
package com.mj.data.college.model.req

data class GetSchoolHotRankReq(
    val pageNo: String,
    val pageSize: String,
    val province: String
)
