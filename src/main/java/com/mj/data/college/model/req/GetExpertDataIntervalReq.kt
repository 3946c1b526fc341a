/*
 * Carries an id and range and maps them to two query keys.
 */
package com.mj.data.college.model.req

/**
 * 院校专家数据（志愿参考）请求
 * query: id & range
 */
data class GetExpertDataIntervalReq(
    val id: String,
    val range: String
) {
    fun toQueryMap(): Map<String, String> = mapOf("id" to id, "range" to range)
}
