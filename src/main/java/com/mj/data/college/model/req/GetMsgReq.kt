/*
 * Wraps one required id and returns it as a single-entry query map.
 */
package com.mj.data.college.model.req

data class GetMsgReq(
    val id:String
) {
    fun toQueryMap(): Map<String, String> {
        return mapOf("id" to id)
    }
}
