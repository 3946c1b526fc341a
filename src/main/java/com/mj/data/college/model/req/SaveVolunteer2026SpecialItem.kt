/*
 * Pairs one specialId with an acceptAdjustment value that defaults to 1.
 */
package com.mj.data.college.model.req

data class SaveVolunteer2026SpecialItem(
    val specialId: String = "",
    val acceptAdjustment: Int = 1
)
