/*
 * Score-rank list reply; sectionList groups ScoreRankItem lists under string keys, and every field
 * defaults to null when absent.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class GetScoreRankListResult constructor(
    @SerializedName("sectionList")
    val sectionList: Map<String, List<ScoreRankItem>>? = null,
    @SerializedName("section")
    val section: List<String>? = null,
    @SerializedName("dateTime")
    val dateTime: String? = null
)
