package com.mj.data.college.model.req

/**
 * 职业详情请求，参数：occupationId
 */
data class GetJobDetailReq(
    val occupationId: String
)
