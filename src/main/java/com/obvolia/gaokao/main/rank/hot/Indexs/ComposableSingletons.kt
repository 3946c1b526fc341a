/*
 * Holds two composable lambdas that are built once and reused. Each draws a single arrow icon
 * (left or right) tinted 0xFF333333, with a content description for the previous or next month.
 * Both are cast to Function2<Composer, Int, Unit> so callers can pass them as composable content.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

public object `ComposableSingletons$SchoolIndexKt` {
  /**
   * The unchecked cast narrows the result of composableLambdaInstance to the plain Function2 type
   * that the field declares.
   */
  @Suppress("UNCHECKED_CAST")
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      590017876, false,
      @Composable {
        Icon(
          imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
          contentDescription = "上个月",
          tint = Color(0xFF333333),
        )
      },
  ) as Function2<Composer, Int, Unit>

  @Suppress("UNCHECKED_CAST")
  internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1564544003, false,
      @Composable {
        // Mirrors lambda-1 except for the icon direction and description.
        Icon(
          imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
          contentDescription = "下个月",
          tint = Color(0xFF333333),
        )
      },
  ) as Function2<Composer, Int, Unit>
}
