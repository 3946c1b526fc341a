/*
 * Score-rank lookup parameters, all required non-null strings, sent as a query map.
 */
package com.mj.data.college.model.req

data class ScoreRankSearchReq(
    val province: String,
    val year: String,
    val subject: String,
    val score: String,
) {
    /**
     * Each key matches its property name, and the values pass through unchanged.
     */
    fun toQueryMap(): Map<String, String> = mapOf(
        "province" to province,
        "year" to year,
        "subject" to subject,
        "score" to score
    )
}
