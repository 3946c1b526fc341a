/*
 * Score, year and rank number; each field defaults to zero.
 */
package com.mj.data.college.model.result

data class EquivalentResult(
    /** 成绩（如 555分） */
    val score: Int = 0,
    /** 年份 */
    val year: Int = 0,
    val rankNum: Int = 0
)
