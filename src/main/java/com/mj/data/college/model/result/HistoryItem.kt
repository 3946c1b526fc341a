/*
 * Nullable history record whose fields all default to null, so callers set only what they know.
 */
package com.mj.data.college.model.result

data class HistoryItem(val year: Int? = null,
                       val lowerScore: String? = null,
                       val lowerRank: String? = null,
                       val lowerScore2: String? = null,
                       val enrollmentNum: String? = null,
                       val diffScore: String? = null,
                       val diffType: String? = null,
                       val diffRank: String? = null,
                       val diffRankType:String? = null,
                       val majorName: String? = null) {
    /**
     * Needs lowerScore, lowerRank and enrollmentNum all non-null and non-empty; other fields never
     * affect it, so an empty lowerRank gives false.
     */
    fun isNotEmpty(): Boolean = !lowerScore.isNullOrEmpty() && !lowerRank.isNullOrEmpty() && !enrollmentNum.isNullOrEmpty()
}
