/*
 * Score is kept as a String, unlike the Int rank; every field defaults to null.
 */
package com.mj.data.college.model.result

data class MajorDetailData(
    val threeName: String? = null,
    val secondName: String? = null,
    val firstName: String? = null,
    val type: String? = null,
    val score: String? = null,
    val rank: Int? = null
)
