/*
 * Pushes the pager's settled page back as the current tab, so swipes update the tab selection.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class SettledPageChangeEffect(
  private val pagerState: PagerState,
  private val currentTabIndex: Int,
  private val onTabChange: (Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The settled page changes only once scrolling stops, so pages passed over mid-swipe are never
    // reported.
    if (pagerState.settledPage != currentTabIndex) {
      onTabChange.invoke(pagerState.settledPage)
    }
  }
}
