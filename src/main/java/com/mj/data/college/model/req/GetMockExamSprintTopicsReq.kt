/*
 * Holds paging and year and province filters, and defaults to the first page of ten items.
 */
package com.mj.data.college.model.req

data class GetMockExamSprintTopicsReq(
    val pageSize: String = "10",
    val pageNum: String = "1",
    val year: String = "",
    val province: String = "",
) {
    fun toQueryMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["pageSize"] = pageSize
        map["pageNum"] = pageNum
        // Blank year or province values are sent as empty strings, not left out.
        map["year"] = year
        map["province"] = province
        return map
    }
}
