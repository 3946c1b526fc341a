/*
 * Pairs a year with a count; both stay null when absent.
 */
package com.mj.data.college.model.result

data class YearNumItem(
    val year: Int? = null,
    val num: Int? = null
)
