/*
 * Renders SearchAndResultSection from the loading flag, the two callbacks and three uiState
 * fields, then adds a fixed 20.dp gap.
 */
package com.obvolia.gaokao.feature.score.section

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.OnePointPerSectionSearchItem(
    isLoading: Boolean,
    uiState: OnePointPerSectionUiState,
    onKeywordsChange: (String) -> Unit,
    onSearchClick: () -> Unit,
) {
    // The arguments are positional, so their order must match SearchAndResultSection's parameter
    // order, and both callbacks are passed through unchanged.
    SearchAndResultSection(
        isLoading,
        uiState.score,
        onKeywordsChange,
        onSearchClick,
        uiState.scoreRankChartList,
        uiState.scoreRankSearchResult,
    )
    Spacer(Modifier.height(20.dp))
}
