/*
 * Name, type and count of a chosen filter tab, defaulting to empty or zero.
 */
package com.obvolia.gaokao.feature.aspiration.widget

data class ChosenFilterTabData(
    val name: String = "",
    val type: String = "",
    val count: Int = 0
)
