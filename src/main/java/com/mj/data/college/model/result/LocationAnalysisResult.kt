/*
 * Carries location analysis output: integer scores and ranks, lists of equivalent and layout
 * results, and accompanying strings.
 */
package com.mj.data.college.model.result

/**
 * All parameters have defaults, so an instance can be built with no arguments.
 */
data class LocationAnalysisResult(
    val score: Int = 0,
    val rank: Int = 0,
    val allRankCount: Int = 0,
    val threeTopics: List<String> = emptyList(),
    val equivalents: List<EquivalentResult> = emptyList(),
    val equivalentStr: String = "",
    val layoutStr1: String = "",
    val layouts: List<LayoutResult> = emptyList(),
    val layoutStr2: String = "",
    val batchScore: Int = 0,
    val scoreRangeStr: String = "",
    val startScore: Int = 0,
    val endScore: Int = 0,
    val sum: Int = 0
)
