/*
 * Carries an id and paging values as strings, named the same for Gson and for the query map.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

data class GetEnterpriseJobListReq(
    @SerializedName("id") val id: String,
    @SerializedName("pageSize") val pageSize: String,
    @SerializedName("pageNum") val pageNum: String,
) {
    /**
     * Every field is non-null, so all three keys are always present.
     */
    fun toQueryMap(): Map<String, String> {
        return mapOf(
            "id" to id,
            "pageSize" to pageSize,
            "pageNum" to pageNum,
        )
    }
}
