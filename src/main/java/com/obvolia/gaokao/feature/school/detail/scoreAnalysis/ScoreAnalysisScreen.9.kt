package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import androidx.compose.runtime.MutableState

// Reads and writes the integer held in Compose state for the plan enrollment trend chart.

private fun trendIndexValue(state: MutableState<Int>): Int {
    return state.value
}

private fun setTrendIndexValue(state: MutableState<Int>, value: Int) {
    // Assigning value makes Compose recompose every reader of this state.
    state.value = value
}
