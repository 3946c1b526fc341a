/*
 * Holds paging, sort and an optional industry filter for a job list, and turns them into query
 * parameters.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

data class MoreJobReq(
    @SerializedName("pageNum") val pageNum: String,
    @SerializedName("pageSize") val pageSize: String,
    @SerializedName("industry") val industry: String? = null,
    @SerializedName("sort") val sort: String
) {
    fun toQueryMap(): Map<String, String> {
        val map = mutableMapOf("pageNum" to pageNum, "pageSize" to pageSize, "sort" to sort)
        // A null industry is left out of the map entirely.
        industry?.let { map["industry"] = it }
        return map
    }
}
