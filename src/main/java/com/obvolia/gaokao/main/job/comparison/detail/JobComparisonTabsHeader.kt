/*
 * Builds the sticky tab bar and turns a tab tap into a selection callback plus an animated scroll
 * to that tab's section, holding isScrollingByTab true meanwhile.
 */
package com.obvolia.gaokao.main.job.comparison.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 标签栏头部
 */
class JobComparisonTabsHeader(
    private val uiState: JobComparisonDetailUiState,
    private val onTabClick: (Int) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val tabBarHeightPx: Int,
    private val isScrollingByTab: MutableState<Boolean>,
    private val sectionTitleItemsBase: Int
) {
    @Composable
    operator fun invoke(stickyHeader: LazyItemScope, index: Int) {
        val onTabSelect = remember(onTabClick, coroutineScope, listState, tabBarHeightPx) {
            { index: Int ->
                isScrollingByTab.value = true
                onTabClick(index)
                coroutineScope.launch {
                    // Sections sit two list items apart from sectionTitleItemsBase; with base 3,
                    // tab 2 scrolls to item 7.
                    val targetIndex = sectionTitleItemsBase + index * 2
                    try {
                        // The negative offset leaves the section title tabBarHeightPx below the
                        // top, clear of the sticky tab bar.
                        listState.animateScrollToItem(targetIndex, scrollOffset = -tabBarHeightPx)
                    } finally {
                        // Runs even when the animation is cancelled by a newer scroll, so the flag
                        // never stays raised.
                        isScrollingByTab.value = false
                    }
                }
                // Makes the lambda return Unit instead of the launched Job.
                Unit
            }
        }

        with(stickyHeader) {
            JobComparisonTabs(
                selectedTabIndex = uiState.selectedTabIndex,
                onTabSelect = onTabSelect
            )
        }
    }
}
