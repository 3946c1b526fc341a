/*
 * One career entry; every field is a nullable string, null by default.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment

data class EmploymentCareerItem(
    val id: String? = null,
    val name: String? = null,
    val rate: String? = null,
    val grade: String? = null
)
