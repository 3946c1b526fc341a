package com.mj.data.college.model.req

/**
 * 查询参数
 */

data class GetSchoolRank2Req(
    val type: String,
    val pageNo: String,
    val pageSize: String,
)
