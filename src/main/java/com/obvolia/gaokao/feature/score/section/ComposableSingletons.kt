/*
 * Holds one composable lambda that draws a bold 14sp text label in a fixed color, with line height
 * equal to font size.
 */
package com.obvolia.gaokao.feature.score.section

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object `ComposableSingletons$OnePointPerSectionScreenKt` {
  /**
   * Stored as a val, so every caller gets the same lambda instance.
   */
  internal val `lambda-1`: @Composable () -> Unit = @Composable { Text(text = "输入分数", color
      = Color(4288256409), fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 14.sp) }
}
