/*
 * Pairs a name with rate text and an optional integer id; all default to null.
 */
package com.mj.data.college.model.result

data class SameDetailScoreInfo(
    val rate: String? = null,
    val name: String? = null,
    val id: Int? = null
)
