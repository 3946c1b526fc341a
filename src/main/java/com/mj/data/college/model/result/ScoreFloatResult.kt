/*
 * Four nullable Int fields, all null by default, grouped as min and max start/end pairs.
 */
package com.mj.data.college.model.result

data class ScoreFloatResult(
    val minStart: Int? = null,
    val minEnd: Int? = null,
    val maxStart: Int? = null,
    val maxEnd: Int? = null
)
