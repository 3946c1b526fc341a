/*
 * Holds a year and major id plus paging strings, and exposes them as one string map.
 */
package com.mj.data.college.model.req

data class GetMajorRankListReq(
    val year: String,
    val majorId: String,
    val pageSize: String = "10",
    val pageNum: String = "1"
) {
    /**
     * Values pass through unchanged, so the defaults give pageSize "10" and pageNum "1".
     */
    fun toQueryMap(): Map<String, String> = mapOf(
        "year" to year,
        "majorId" to majorId,
        "pageSize" to pageSize,
        "pageNum" to pageNum
    )
}
