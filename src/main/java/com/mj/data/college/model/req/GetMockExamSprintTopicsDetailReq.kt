/*
 * Holds the id and isDownload parameters and copies both into a query map, even when empty.
 */
package com.mj.data.college.model.req

data class GetMockExamSprintTopicsDetailReq(
    val id: String = "",
    val isDownload:String = "",
) {
    fun toQueryMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["id"] = id
        map["isDownload"] = isDownload
        return map
    }
}
