/*
 * Wraps a required id and builds a new one-entry query map on each call.
 */
package com.mj.data.college.model.req

class GetOrderReq (
    val id: String,
) {
    fun toQueryMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["id"] = id
        return map
    }
}
