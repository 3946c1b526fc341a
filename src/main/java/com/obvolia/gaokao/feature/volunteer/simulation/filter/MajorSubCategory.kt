/*
 * One category of majors within a discipline, found by ID lookups.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

data class MajorSubCategory(
    val id: String,
    val name: String,
    val majors: List<MajorInfo>
)
