/*
 * Pairs a nullable name with a nullable rankScore string; neither has a default, so both must be
 * passed.
 */
package com.mj.data.college.model.result

data class SchoolSpecialConfigItem(
    val name: String?,
    val rankScore: String?,
)
