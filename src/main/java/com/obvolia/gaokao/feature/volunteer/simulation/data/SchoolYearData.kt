package com.obvolia.gaokao.feature.volunteer.simulation.data

/**
 * One year's figures for a school; both diff fields are text.
 */
data class SchoolYearData(
    val year: Int,
    val recruitCount: Int,
    val minScore: Int,
    val minRank: Int,
    val rankDiff: String,
    val scoreDiff: String,
    val isPositive: Boolean,
)
