package com.mj.data.college.model.result

/**
 * 录取判断结果。
 */
data class AdmissionAnalysis(
    val rankRegion: RankRegion? = null,
    val progressBar: ProgressBar? = null,
    val tags: List<TagItem>? = null,
    val textDescription: TextDescription? = null,
    val riskLevel: String? = null,
    val admissionRate: String? = null,
    val thresholdConclusion: String? = null,
    val outputText: String? = null,
    val selectionLabel: String? = null,
    val thresholdLabel: String? = null,
    val planLabel: String? = null,
    val description1: String? = null,
    val description2: String? = null,
    val description3: String? = null
)
