/*
 * Wraps a paper id and turns it into a one-entry query map.
 */
package com.mj.data.college.model.req

/**
 * 高考真题试卷详情请求
 */
data class GetExaminationPaperSuitDetailReq(
    val id: String = ""
) {
    fun toQueryMap(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            put("id", id)
        }
    }
}
