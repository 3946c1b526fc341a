/*
 * Holds one year's admission figures for a school, plus whether its compulsory subject requirement
 * is met.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.data

data class SchoolYearData(
    val year: Int,
    val planNum: Int,
    val minScore: Int,
    val minRank: Int,
    val diffScoreRank: String,
    val diffScore: String,
    val isCompulsoryMet: Boolean,
)
