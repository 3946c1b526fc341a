/*
 * Draws the tab bar with a 1dp light divider beneath it, for use as a lazy-list sticky header.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class SpecialDetailStickyHeader(
  private val currentTabIndex: Int,
  private val onTabChange: (Int) -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // Taps go straight to onTabChange, and the highlight follows currentTabIndex, so the caller
    // must update that index for a selection to show.
    SpecialDetailNav(selectedTabIndex = currentTabIndex, onTabChange = onTabChange)
    HorizontalDivider(thickness = 1.dp, color = Color(0xFFF9F9F9))
  }
}
