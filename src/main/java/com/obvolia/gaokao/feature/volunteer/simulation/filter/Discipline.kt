/*
 * Groups MajorSubCategory entries under one discipline with an id and name.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

data class Discipline(
    val id: String,
    val name: String,
    val categories: List<MajorSubCategory>
)
