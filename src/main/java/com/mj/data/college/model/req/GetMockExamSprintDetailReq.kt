/*
 * Wraps a single id string, empty by default, into a one-entry map.
 */
package com.mj.data.college.model.req

data class GetMockExamSprintDetailReq(
    val id: String = ""
) {
    fun toQueryMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["id"] = id
        return map
    }
}
