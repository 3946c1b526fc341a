/*
 * Private helpers that write new values into Compose mutable state holders and read raw Float
 * numbers out of read-only State wrappers.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

private fun schoolRankSectionSetText(
    state: MutableState<String>,
    s: String,
) {
    state.value = s
}

private fun schoolRankSectionSetIndex(
    state: MutableState<Int?>,
    value: Int?,
) {
    state.value = value
}

/**
 * Two reads of value unwrap the State and then its Dp, so a state holding 16.dp returns 16f.
 */
private fun schoolSpecialConfigDpValue(state: androidx.compose.runtime.State<Dp>): Float = state.value.value

private fun schoolInstitutesFloatValue(value: androidx.compose.runtime.State<Float>): Float = value.value
