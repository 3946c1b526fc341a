package com.obvolia.gaokao.ui.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 页面水平边距
 */
fun Modifier.pageHorizontal(
    horizontal: Dp = 16.dp
) = padding(horizontal = horizontal)

/**
 * 页面垂直边距
 */
fun Modifier.pageVertical(
    vertical: Dp = 16.dp
) = padding(vertical = vertical)

/**
 * 页面四周边距
 */
fun Modifier.pageAll(
    all: Dp = 16.dp
) = padding(all = all)

/**
 * 页面边距
 * @param horizontal 水平边距
 * @param vertical 垂直边距
 */
fun Modifier.page(
    horizontal: Dp = 16.dp,
    vertical: Dp = 0.dp
) = padding(horizontal = horizontal, vertical = vertical)

/**
 * 页面边距
 * @param start 开始边距
 * @param end 结束边距
 * @param top 顶部边距
 * @param bottom 底部边距
 */
fun Modifier.page(
    start: Dp = 16.dp,
    end: Dp = 16.dp,
    top: Dp = 16.dp,
    bottom: Dp = 16.dp
) = padding(start = start, top = top, end = end, bottom = bottom)

/**
 * 页面边距
 * 注：上下边距默认为0，左右边距默认为16
 * @param start 开始边距
 * @param end 结束边距
 * @param top 顶部边距
 * @param bottom 底部边距
 */
fun Modifier.pageCustom(
    start: Dp = 16.dp,
    top: Dp = 0.dp,
    end: Dp = 16.dp,
    bottom: Dp = 0.dp
) = padding(start = start, top = top, end = end, bottom = bottom)
