/*
 * Holds id and type; toQueryMap turns both into fixed-key query parameters.
 */
package com.mj.data.college.model.req

/**
 * 资料下载次数请求
 * query: id & type
 */
data class GetDownloadCountReq(
    val id: String,
    val type: String
) {
    fun toQueryMap(): Map<String, String> = mapOf("id" to id, "type" to type)
}
