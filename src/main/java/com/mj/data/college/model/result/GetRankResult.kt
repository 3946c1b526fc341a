/*
 * Holds an optional rank number, kept as a string.
 */
package com.mj.data.college.model.result

data class GetRankResult(
    val rankNum: String? = null
)
