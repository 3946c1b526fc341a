/*
 * Holds an optional province, a province-change counter starting at 2, two subject-pick sets, and
 * score and rank as strings.
 */
package com.obvolia.gaokao.model

data class Score(
    val province: Province? = null,
    val provinceRemainChangeTimes: Int = 2,
    val subjectTopType: String? = null,
    val subjectPickSet1: Set<String> = emptySet(),
    val subjectPickSet2: Set<String> = emptySet(),
    val myScore: String = "",
    val myRank: String = ""
)
