/*
 * Enumerates the three volunteer simulation main tabs, each with its displayed label.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

internal enum class VolunteerSimulationMainTab(val label: String) {
    SchoolFirst("院校优先"),
    MajorFirst("专业优先"),
    CareerFirst("职业优先")
}
