/*
 * Holds the same year, value and type triple as SchoolRank4DetailNew, plus id and schoolId
 * strings.
 */
package com.mj.data.college.model.result

data class SchoolRankHistoryItem4DetailNew(
    val id: String? = null,
    val schoolId: String? = null,
    val year: Int? = null,
    val value: Int? = null,
    val type: String? = null,
)
