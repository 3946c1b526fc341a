/*
 * Renders HistorySameSection from the state's scoreRankSearchResult, followed by a gap below it.
 */
package com.obvolia.gaokao.feature.score.section

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.OnePointPerSectionHistoryItem(uiState: OnePointPerSectionUiState) {
    HistorySameSection(
        uiState.scoreRankSearchResult,
    )
    // This gap is a fixed 20.dp, unlike the all-point item's spacer, which also adds the
    // navigation bar height.
    Spacer(Modifier.height(20.dp))
}
