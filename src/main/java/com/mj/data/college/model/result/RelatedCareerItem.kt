/*
 * Groups a related career's name, rate and grade, all kept as nullable strings.
 */
package com.mj.data.college.model.result

data class RelatedCareerItem(
    val name: String? = null,
    val rate: String? = null,
    val grade: String? = null
)
