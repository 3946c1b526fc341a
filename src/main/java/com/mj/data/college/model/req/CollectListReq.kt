/*
 * Holds the paging values for a collect list request and turns them into query parameters.
 */
package com.mj.data.college.model.req

class CollectListReq(
    val pageNo: String,
    val pageSize: String
) {

    override fun toString(): String {
        return "CollectListReq(pageNo=$pageNo, pageSize=$pageSize)"
    }

    /**
     * Both keys are always present, and the strings pass through unchanged.
     */
    fun toQueryMap(): Map<String, String> {
        return mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
    }
}
