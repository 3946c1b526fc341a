/*
 * Carries one school recommendation as plain values: identity, location, score, rank, two plan
 * counts with their years, and reason, level and probability text.
 */
package com.mj.data.college.model.result

/**
 * Every property has a default, so any subset can be passed by name.
 */
data class SchoolRecommendResult(
    val id: String = "",
    val name: String = "",
    val specialNum: String = "",
    val badgeUrl: String = "",
    val province: String = "",
    val city: String = "",
    val nature: String = "",
    val type: String = "",
    val score: Int = 0,
    val minRank: Int = 0,
    val planNum1: Int = 0,
    val planNum2: Int = 0,
    val planYear1: Int = 2026,
    val planYear2: Int = 2025,
    val reason: String = "",
    val level: String = "",
    val admissionProbability: String = ""
)
