package com.mj.data.college.model.req

/**
 * 匹配的请求数据
 */
data class MatchIndexReq(
    val aspirationId: String? = null,
    val batchName: String? = null,
)
