/*
 * Page number and page size as strings, sent as a query map keyed pageNo and pageSize.
 */
package com.mj.data.college.model.req

class SpecialCollectListReq(val pageNo: String, val pageSize: String) {
    /**
     * Written by hand because a plain class gets no generated toString.
     */
    override fun toString(): String {
        return "SpecialCollectListReq(pageNo=$pageNo, pageSize=$pageSize)"
    }

    fun toQueryMap(): Map<String, String> {
        return mapOf("pageNo" to pageNo, "pageSize" to pageSize)
    }
}
