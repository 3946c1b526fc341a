package com.mj.data.college.model.req

/**
 * 专业智能搜索
 */
data class MajorSearchReq(
    val name: String = "",
    val pageNo: String = "1",
    val pageSize: String = "100",
)
