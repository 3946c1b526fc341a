/*
 * Builds query parameters for an order list page, with optional status filters.
 */
package com.mj.data.college.model.req

class OrderListReq(
    val pageNo: Int,
    val pageSize: Int,
    val orderStatus: String? = null,
    val commentStatus: String? = null
) {
    fun toQueryMap(): Map<String, String> {
        // LinkedHashMap keeps insertion order, so parameters come out as pageNo, pageSize, then
        // any filters.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["pageNo"] = pageNo.toString()
        map["pageSize"] = pageSize.toString()
        orderStatus?.let { map["orderStatus"] = it }
        commentStatus?.let { map["commentStatus"] = it }
        return map
    }
}
