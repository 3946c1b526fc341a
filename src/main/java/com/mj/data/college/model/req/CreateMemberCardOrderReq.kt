/*
 * Builds order query parameters: id always, and payType only when it is non-null.
 */
package com.mj.data.college.model.req

class CreateMemberCardOrderReq(
    val id: String,
    val payType: String? = null
){
    fun toQueryMap(): Map<String, String> = buildMap {
        put("id", id)
        payType?.let { put("payType", it) }
    }
}
