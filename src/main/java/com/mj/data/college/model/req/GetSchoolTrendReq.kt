/*
 * Optional year, school and type filters for a school trend query, flattened by toMap into only
 * the non-null keys.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

data class GetSchoolTrendReq(
    @SerializedName("year")
    val year: String? = null,
    
    @SerializedName("schoolId")
    val schoolId: String? = null,
    
    @SerializedName("type")
    val type: String? = null
) {
    /**
     * 转换为Map格式，跳过为空的字段
     */
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Only null is skipped; an empty string is still sent.
        year?.let { map["year"] = it }
        schoolId?.let { map["schoolId"] = it }
        type?.let { map["type"] = it }
        return map
    }
}
