/*
 * Carries id and type; toQueryMap sends both as query parameters.
 */
package com.mj.data.college.model.req

/**
 * 资料下载请求
 * query: id & type
 */
data class DownloadPaperReq(
    val id: String,
    val type: String
) {
    fun toQueryMap(): Map<String, String> = mapOf("id" to id, "type" to type)
}
