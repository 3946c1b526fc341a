/*
 * Immutable holder of four integer counts, each defaulting to zero.
 */
package com.obvolia.gaokao.feature.aspiration

data class MatchSchoolCountState(
    val all: Int = 0,
    val chong: Int = 0,
    val wen: Int = 0,
    val bao: Int = 0,
)
