/*
 * Gathers four composable list-item lambdas in one object; each field points to a top-level lambda
 * that adds a spacer as tall as the bottom navigation bar.
 */
package com.obvolia.gaokao.feature.materials

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsMyMaterialsScreenKt {
  internal val lambda1: @Composable LazyItemScope.() -> Unit = myMaterialsLambda1

  internal val lambda2: @Composable LazyItemScope.() -> Unit = myMaterialsLambda2

  internal val lambda3: @Composable LazyItemScope.() -> Unit = myMaterialsLambda3

  internal val lambda4: @Composable LazyItemScope.() -> Unit = myMaterialsLambda4
}
