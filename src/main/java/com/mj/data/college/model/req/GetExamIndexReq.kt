/*
 * Holds an optional province and converts it to a query map.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

data class GetExamIndexReq(
    @SerializedName("province") val province: String? = null
) {
    /**
     * A null province yields an empty map rather than a missing value.
     */
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        province?.let { map.put("province", it) }
        return map
    }
}
