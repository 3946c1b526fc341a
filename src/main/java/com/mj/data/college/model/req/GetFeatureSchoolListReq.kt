/*
 * Holds a ranking type with paging strings, defaulting to 30 items on page 1, and turns them into
 * a query map.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

/**
 * 特色名校榜单请求对象
 * 
 * 查询参数：
 * - type: 榜单类型（必填）
 * - pageSize: 每页条数（默认30）
 * - pageNum: 页码（默认1）
 */
data class GetFeatureSchoolListReq(
    /**
     * 榜单类型（必填）
     */
    @SerializedName("type")
    val type: String,
    
    /**
     * 每页条数（默认30）
     */
    @SerializedName("pageSize")
    val pageSize: String = "30",
    
    /**
     * 页码（默认1）
     */
    @SerializedName("pageNum")
    val pageNum: String = "1"
) {
    /**
     * 将请求参数转换为 Map，用于查询参数
     */
    fun toQueryMap(): Map<String, String> {
        // Keys repeat the SerializedName values, so the query map and a Gson-serialized body carry
        // the same names.
        val map = mutableMapOf<String, String>()
        map["type"] = type
        map["pageSize"] = pageSize
        map["pageNum"] = pageNum
        return map
    }
}
