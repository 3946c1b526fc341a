/*
 * Score-rank selection options; with no @SerializedName, the JSON keys must equal these property
 * names.
 */
package com.mj.data.college.model.result

data class GetScoreRankSelection1Result constructor(
    val province: List<Int>? = null,
    val year: Map<String, List<String>>? = null,
    val subjectMap: Map<String, List<String>>? = null
)
