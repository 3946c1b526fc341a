/*
 * Holds the popup text for one indicator as four plain strings.
 */
package com.obvolia.gaokao.feature.special.detail.jobhealth

data class IndicatorPopupData(
    val title: String,
    val dataMaintenanceFrequency: String,
    val dataImpact: String,
    val dataDefinition: String
)
