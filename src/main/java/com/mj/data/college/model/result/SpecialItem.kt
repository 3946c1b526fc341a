/*
 * Holds one record's three name levels, type, score and rank, all optional.
 */
package com.mj.data.college.model.result

data class SpecialItem(
    val threeName: String? = null,
    val secondName: String? = null,
    val firstName: String? = null,
    val type: String? = null,
    val score: String? = null,
    val rank: Int? = null
)
