/*
 * Pairs an optional province with an optional rate, both null unless given.
 */
package com.mj.data.college.model.result

data class SchoolSameSelectProvince(
    val province: String? = null,
    val rate: Float? = null
)
