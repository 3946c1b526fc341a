/*
 * Value holder pairing a school name and group code with a purity level, major direction and
 * description; every field has a default.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import com.obvolia.gaokao.feature.volunteer.simulation.data.PurityLevel

data class PurityDetailData(
    val schoolName: String = "",
    val groupCode: String = "",
    val purityLevel: PurityLevel = PurityLevel.HIGH,
    val majorDirection: String = "",
    val description: String = ""
)
