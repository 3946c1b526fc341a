/*
 * Holds one nullable triple of year, type label and integer value.
 */
package com.mj.data.college.model.result

data class SchoolRank4DetailNew(
    val year: Int? = null,
    val type: String? = null,
    val value: Int? = null,
)
