/*
 * Carries an id, string paging values and three optional filters, named for Gson and also exposed
 * as a query map.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

data class GetEnterpriseJobPageReq(
    @SerializedName("id") val id: String,
    @SerializedName("pageSize") val pageSize: String,
    @SerializedName("pageNum") val pageNum: String,
    @SerializedName("city") val city: String? = null,
    @SerializedName("positionType") val positionType: String? = null,
    @SerializedName("identityType") val identityType: String? = null
) {
    /**
     * Null filters are not dropped but sent as empty strings, so the map always holds six keys; a
     * null city gives "city" to "".
     */
    fun toQueryMap(): Map<String, String> {
        return mutableMapOf(
            "id" to id,
            "pageSize" to pageSize,
            "pageNum" to pageNum,
            "city" to (city ?: ""),
            "positionType" to (positionType ?: ""),
            "identityType" to (identityType ?: "")
        )
    }
}
