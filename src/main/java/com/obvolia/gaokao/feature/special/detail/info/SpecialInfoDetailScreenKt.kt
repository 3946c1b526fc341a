package com.obvolia.gaokao.feature.special.detail.info

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import com.obvolia.gaokao.feature.special.detail.SpecialDetailUiState

// Small state readers used by the screen and its navigation bar.
private fun State<SpecialDetailUiState>.toSpecialInfoDetailScreenState(): SpecialDetailUiState {
    return value
}

private fun State<Dp>.toSpecialInfoDetailNavOffset(): Float {
    // Returns the bare dp number, not pixels, so 16.dp gives 16f.
    return value.value
}
