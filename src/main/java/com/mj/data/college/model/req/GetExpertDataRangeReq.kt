/*
 * Holds the single id; toQueryMap sends it under key id.
 */
package com.mj.data.college.model.req

/**
 * 院校专家数据区间范围请求
 * query: id
 */
data class GetExpertDataRangeReq(
    val id: String
) {
    fun toQueryMap(): Map<String, String> = mapOf("id" to id)
}
