/*
 * Carries a school-rank list query; toQueryMap emits all seven keys, so defaulted rankLevel and
 * area go out empty, and paging defaults to page 1, size 10.
 */
package com.mj.data.college.model.req

data class GetSchoolRankListReq(
    val year: String,
    val type: String,
    val batchName: String,
    val rankLevel: String = "",
    val area: String = "",
    val pageSize: String = "10",
    val pageNum: String = "1"
) {
    // 转换为API需要的格式
    fun toQueryMap(): Map<String, String> = mapOf(
        "year" to year,
        "type" to type,
        "batchName" to batchName,
        "rankLevel" to rankLevel,
        "area" to area,
        "pageSize" to pageSize,
        "pageNum" to pageNum
    )
}
