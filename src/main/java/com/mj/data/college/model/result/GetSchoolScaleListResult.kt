/*
 * Holds one scale-list response; every field is nullable and defaulted, so Kotlin also generates a
 * no-argument constructor.
 */
package com.mj.data.college.model.result

data class GetSchoolScaleListResult(
    val year1: Int? = 0,
    val year2: Int? = 0,
    val name: String? = "",
    val subjectType: String? = "",
    val dateTime: String? = "",
    val all: List<SchoolScaleItem?>? = listOf(),
    val up: List<SchoolScaleItem?>? = listOf(),
    val down: List<SchoolScaleItem?>? = listOf()
)
