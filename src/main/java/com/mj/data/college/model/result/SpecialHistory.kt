/*
 * Result model of seven nullable integers with no defaults, so each one must be passed, even if it
 * is null.
 */
package com.mj.data.college.model.result

data class SpecialHistory(
    val lowerScore: Int?,
    val lowerRank: Int?,
    val enrollmentNum: Int?,
    val year: Int?,
    val maxScore: Int?,
    val avgScore: Int?,
    val score: Int?
)
