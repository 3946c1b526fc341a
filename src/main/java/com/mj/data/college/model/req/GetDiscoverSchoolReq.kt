/*
 * Paging defaults to pageNo "1" and pageSize "10", and province and type may be null.
 */
package com.mj.data.college.model.req

data class GetDiscoverSchoolReq(
    val pageNo: String = "1",
    val pageSize: String = "10",
    val province: String? = null,
    val type: String? = null
)
