/*
 * Animates the pager to the selected tab when the pager's current page differs, packaged as a
 * suspend effect.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTabEffect(
  private val currentTabIndex: Int,
  private val pagerState: PagerState,
  private val coroutineScope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (currentTabIndex != pagerState.currentPage) {
      // Launched in the coroutineScope given at construction, so invoke returns before the
      // animation ends.
      coroutineScope.launch { pagerState.animateScrollToPage(currentTabIndex) }
    }
  }
}
