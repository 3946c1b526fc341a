/*
 * Holds paging, year and province as strings and copies all four into a new mutable map on each
 * call.
 */
package com.mj.data.college.model.req

data class GetMockExamPaperListReq(
    val pageSize: String = "10",
    val pageNum: String = "1",
    val year: String = "",
    val province: String = ""
) {
    /**
     * All four keys are always present, even when year or province is empty.
     */
    fun toQueryMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["pageSize"] = pageSize
        map["pageNum"] = pageNum
        map["year"] = year
        map["province"] = province
        return map
    }
}
