/*
 * Holds the single id; toQueryMap sends it under key id.
 */
package com.mj.data.college.model.req

/**
 * 同类职业请求
 * query: id
 */
data class GetSameCareerReq(
    val id: String
) {
    fun toQueryMap(): Map<String, String> = mapOf("id" to id)
}
