/*
 * Carries year, province and paging strings for the paper list, and turns them into a four-key
 * query map.
 */
package com.mj.data.college.model.req

/**
 * 高考历年真题库列表请求（分页）
 */
data class GetExaminationPaperPageReq(
    val year: String = "",
    val province: String = "",
    val pageSize: String = "10",
    val pageNum: String = "1"
) {
    fun toQueryMap(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // Empty values are still put.
            put("year", year)
            put("province", province)
            put("pageSize", pageSize)
            put("pageNum", pageNum)
        }
    }
}
