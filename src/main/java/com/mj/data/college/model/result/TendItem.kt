/*
 * Holds one date, count and sort value, each nullable and defaulting to null.
 */
package com.mj.data.college.model.result

data class TendItem(
    val date: String? = null,
    val count: Int? = null,
    val sort: Int? = null,
)
