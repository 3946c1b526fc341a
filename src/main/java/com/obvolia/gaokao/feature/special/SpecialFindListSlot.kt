/*
 * Builds the list view of the special-find screen from one UI state snapshot: the hot, grade-2 and
 * general lists are each picked from their maps by the current batch index, and the selection,
 * expansion state and callbacks go straight to SpecialListContent.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.runtime.Composable

internal class SpecialFindListSlot(
    private val uiState: SpecialFindUiState,
    private val onSpecialClick: (String) -> Unit,
    private val onCategorySelect: (Int) -> Unit,
    private val onToggleExpand: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        SpecialListContent(
            hotSpecialList = uiState.hotSpecialListMap[uiState.currentBatchIndex] ?: emptyList(),
            grade2SpecialList = uiState.grade2SpecialListMap[uiState.currentBatchIndex] ?: emptyList(),
            specialList = uiState.specialListMap[uiState.currentBatchIndex] ?: emptyList(),
            onSpecialClick = onSpecialClick,
            selectedSubject = uiState.currentBatchIndex,
            selectedCategory = uiState.selectedIndex,
            onCategorySelect = onCategorySelect,
            onToggleExpand = onToggleExpand,
            expandedStates = uiState.expandedStates,
        )
    }
}
