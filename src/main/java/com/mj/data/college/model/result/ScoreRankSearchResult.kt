/*
 * Gson model of one score lookup: a SectionVo, a list of HisItem entries and a dateTime string.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class ScoreRankSearchResult(
    @SerializedName("dateTime") val dateTime: String? = null,
    @SerializedName("sectionVo") val sectionVo: SectionVo? = null,
    @SerializedName("hisList") val hisList: List<HisItem>? = null
)
