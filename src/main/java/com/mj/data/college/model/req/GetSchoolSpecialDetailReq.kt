package com.mj.data.college.model.req

/**
 * 参数：schoolId、pageNo、pageSize、typeName、check
 */
data class GetSchoolSpecialDetailReq(
    val schoolId: String,
    val pageNo: String = "1",
    val pageSize: String = "99",
    val typeName: String = "",
    val check: String = "1"
)
