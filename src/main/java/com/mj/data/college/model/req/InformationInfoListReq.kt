package com.mj.data.college.model.req

/**
 * 资讯列表请求
 */
data class InformationInfoListReq(
    val pageNo: String = "1",
    val pageSize: String = "10",
    val type: String = "",
    val keyword: String = "",
)
