/*
 * Emits a lazy-list spacer as tall as the header area left after removing the status bar and title
 * bar heights.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.obvolia.gaokao.util.getTopStatusBarHeight

internal class SpacerItem(
  private val headHeight: Dp,
  private val titleHeight: Dp
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // For example, a 300dp head with a 24dp status bar and a 56dp title gives a 220dp spacer.
    Spacer(modifier = Modifier.height(headHeight - getTopStatusBarHeight() - titleHeight))
  }
}
