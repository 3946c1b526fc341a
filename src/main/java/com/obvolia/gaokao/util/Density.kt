/*
 * Composable conversions between Dp and pixels. Each one reads the current LocalDensity, so inside
 * CollegeFormTheme they use its replaced density.
 */
package com.obvolia.gaokao.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) {
    toPx()
}

@Composable
fun Dp.toPxInt(): Int = with(LocalDensity.current) {
    roundToPx()
}

@Composable
fun Float.toDp(): Dp = with(LocalDensity.current) {
    toDp()
}

@Composable
fun Int.toDp(): Dp = with(LocalDensity.current) {
    toDp()
}
