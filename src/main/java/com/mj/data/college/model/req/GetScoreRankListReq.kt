/*
 * Province, year and subject for a score-rank query; toQueryMap returns all three keys, even blank
 * ones.
 */
package com.mj.data.college.model.req

/**
 * 查询参数
 */
data class GetScoreRankListReq(
    val province: String, // 要查询的省份
    val year: String, // 要查询的年份
    val subject: String // 科目
) {
    // 转换为Map格式
    fun toQueryMap(): Map<String, String> {
        return mapOf(
            "province" to province,
            "year" to year,
            "subject" to subject
        )
    }
}
