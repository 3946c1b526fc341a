package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

/**
 * Request model for getting province index scores
 * @param province Province name
 * @param year Year for the index
 */
data class GetProvinceIndexReq(
    @SerializedName("province")
    val province: String? = null,
    @SerializedName("year")
    val year: String? = null
) {
    /**
     * Only null fields are dropped. An empty string is still put in the map.
     */
    fun toMap(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            province?.let { put("province", it) }
            year?.let { put("year", it) }
        }
    }
}
