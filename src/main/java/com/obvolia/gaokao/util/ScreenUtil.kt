/*
 * Composable helpers that read window insets and the current configuration as Dp values: the
 * status-bar top inset, the navigation-bar bottom inset, the screen width and height, and a sheet
 * top padding built from the status-bar inset. Each property getter just calls its matching
 * function, so all of them must be read inside composition.
 */
package com.obvolia.gaokao.util

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 顶部状态栏高度
 */
@Composable
fun getTopStatusBarHeight(): Dp = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

/**
 * The JvmName is needed because the getter's default JVM name, getTopStatusBarHeight, would clash
 * with the function above.
 */
val topStatusBarHeight: Dp
    @Composable @JvmName("topStatusBarHeight") get() = getTopStatusBarHeight()

/**
 * 底部导航栏高度
 */
@Composable
fun getBottomNavigationBarHeight(): Dp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

val bottomNavigationBarHeight: Dp
    @Composable @JvmName("bottomNavigationBarHeight") get() = getBottomNavigationBarHeight()

/**
 * 屏幕宽度
 */
@Composable
fun getScreenWidth(): Dp = LocalConfiguration.current.screenWidthDp.dp

/**
 * 屏幕高度
 */
@Composable
fun getScreenHeight(): Dp = LocalConfiguration.current.screenHeightDp.dp

/**
 * 底部弹窗顶部留白：状态栏加 44dp 标题栏，与弹窗的 `44.dp + topStatusBarHeight` 一致
 */
@Composable
fun getSheetTopPadding(): Dp = 44.dp + getTopStatusBarHeight()
