/*
 * Holds two integers, score and num, each defaulting to zero when omitted.
 */
package com.mj.data.college.model.result

data class LayoutResult(
    val score: Int = 0,
    val num: Int = 0
)
