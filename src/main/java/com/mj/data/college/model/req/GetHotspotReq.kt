/*
 * Holds nullable paging numbers, defaulting to 10 per page on page 1, and turns them into string
 * query parameters.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

/**
 * 高考资讯 - 服务接口请求参数
 *
 * @param pageSize 分页大小
 * @param pageNum  页码
 */
data class GetHotspotReq(
    @SerializedName("pageSize") val pageSize: Int? = 10,
    @SerializedName("pageNum") val pageNum: Int? = 1,
) {
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // A null value drops its key rather than sending the text null.
        pageSize?.let { map["pageSize"] = it.toString() }
        pageNum?.let { map["pageNum"] = it.toString() }
        return map
    }
}
