/*
 * Holds the two job ids being compared and turns them into query parameters.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

/**
 * 职业对比的请求数据
 */
data class JobCompareReq(
    @SerializedName("id1")
    val id1: String,
    @SerializedName("id2")
    val id2: String,
){
    /**
     * Keys match the SerializedName values, so query and JSON forms use the same names.
     */
    fun toQueryMap(): Map<String, String> {
        return mapOf(
            "id1" to id1,
            "id2" to id2,
        )
    }
}
