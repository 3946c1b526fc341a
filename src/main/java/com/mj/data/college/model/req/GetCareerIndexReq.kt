/*
 * Describes a paged career index query, with Gson names for JSON and a string map for query
 * parameters.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

data class GetCareerIndexReq(
    @SerializedName("type")  val type: String? = null,
    @SerializedName("date")  val date: String? = null,
    @SerializedName("pageNum")  val pageNum: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 10
) {
    fun toMap(): Map<String, String> = buildMap {
        // Type and date are left out when they are null.
        type?.let { put("type", it) }
        date?.let { put("date", it) }
        // The paging keys are always sent, so the defaults give "1" and "10".
        put("pageNum",  pageNum.toString())
        put("pageSize", pageSize.toString())
    }
}
