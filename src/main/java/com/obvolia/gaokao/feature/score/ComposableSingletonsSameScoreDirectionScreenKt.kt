/*
 * Holds one shared lazy-list item lambda that ends a list with a blank spacer as tall as the
 * bottom navigation bar.
 */
package com.obvolia.gaokao.feature.score

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obvolia.gaokao.util.getBottomNavigationBarHeight

/**
 * 列表底部的占位, 高度与底部导航栏一致.
 */

internal object ComposableSingletonsSameScoreDirectionScreenKt {
  /**
   * Kept as a field of an object, so every caller reuses this one lambda instance.
   */
  val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(getBottomNavigationBarHeight()))
  }
}
