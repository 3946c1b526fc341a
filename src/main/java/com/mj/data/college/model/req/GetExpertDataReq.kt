/*
 * Holds expert-data filters and paging, and turns them into a query map for the request.
 */
package com.mj.data.college.model.req

/**
 * 院校专家数据请求
 */
data class GetExpertDataReq(
    val type: String,
    val year: String,
    val province: String = "11",
    val reasonable: String = "",
    val pageNo: String = "1",
    val pageSize: String = "10"
) {
    fun toQueryMap(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            put("type", type)
            put("year", year)
            put("province", province)
            // A blank reasonable value leaves that key out; the other five keys are always put.
            if (reasonable.isNotBlank()) {
                put("reasonable", reasonable)
            }
            put("pageNo", pageNo)
            put("pageSize", pageSize)
        }
    }
}
