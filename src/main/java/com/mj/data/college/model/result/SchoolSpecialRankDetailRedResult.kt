/*
 * Pairs a nullable list of detail items with a nullable total that defaults to 0.
 */
package com.mj.data.college.model.result

data class SchoolSpecialRankDetailRedResult(
    val list: List<SchoolSpecialRankDetailItem>? = null,
    val total: Int? = 0
)
