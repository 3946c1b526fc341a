/*
 * Records a favorite major by its id alone, with no name.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

data class FavoriteMajor(
    val majorId: String
)
