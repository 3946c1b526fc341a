/*
 * Shows the search result list held in the UI state and forwards item clicks through
 * onSpecialClick unchanged.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.runtime.Composable

internal class SpecialFindSearchResultSlot(
    private val uiState: SpecialFindUiState,
    private val onSpecialClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        SearchResultContent(
            searchResultList = uiState.specialSearchResultList,
            onSpecialClick = onSpecialClick,
        )
    }
}
