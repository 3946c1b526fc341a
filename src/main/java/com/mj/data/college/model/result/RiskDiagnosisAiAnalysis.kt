/*
 * Holds an AI risk analysis in four nullable parts, each null by default when not set.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each JSON key, so renaming a property keeps its key.
 */
data class RiskDiagnosisAiAnalysis(
    @SerializedName("riskLevelAndCoreConclusion") val riskLevelAndCoreConclusion: RiskLevelAndCoreConclusion? = null,
    @SerializedName("detailedAnalysis") val detailedAnalysis: DetailedAnalysis? = null,
    @SerializedName("adjustmentSuggestions") val adjustmentSuggestions: List<AdjustmentSuggestionItem>? = null,
    @SerializedName("processingLogic") val processingLogic: String? = null
)
