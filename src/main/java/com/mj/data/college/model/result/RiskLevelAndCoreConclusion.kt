/*
 * Holds a nullable one-sentence summary and a list of core risk conclusions, both read from JSON
 * via Gson.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class RiskLevelAndCoreConclusion(
    @SerializedName("oneSentenceSummary")
    val oneSentenceSummary : String? = null,
    @SerializedName("coreRiskConclusion")
    val coreRiskConclusion : List<String>? = null,

)
