/*
 * Records a favorite school by id, with its name empty by default.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

data class FavoriteSchool(
    val schoolId: String,
    val schoolName: String = ""
)
