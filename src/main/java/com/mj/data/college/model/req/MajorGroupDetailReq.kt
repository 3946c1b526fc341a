package com.mj.data.college.model.req

/**
 * 专业组详情的请求数据
 */
data class MajorGroupDetailReq(
    val id: String? = null,
    val aspirationId: String? = null,
    val enrollId: String? = null,
)
