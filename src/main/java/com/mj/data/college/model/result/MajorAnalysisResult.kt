/*
 * Groups nullable labels, texts and descriptions for a major analysis; every field defaults to
 * null, so unset values stay null rather than empty.
 */
package com.mj.data.college.model.result

data class MajorAnalysisResult(
    val thresholdConclusion: String? = null,
    val outputText: String? = null,
    val selectionLabel: String? = null,
    val thresholdLabel: String? = null,
    val planLabels: List<String>? = null,
    val description1: String? = null,
    val description2: String? = null,
    val description3: String? = null
)
