package com.obvolia.gaokao.widget.loading

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 二楼效果配置
 */
object SecondFloorConfig {
    /**
     * 下拉刷新阈值 (dp)
     */
    val refreshThresholdDp: Dp = 80.dp
    
    /**
     * 刷新时的持续偏移量 (dp)
     */
    val refreshingOffsetDp: Dp = 80.dp
    
    /**
     * 下拉偏移系数
     */
    val pullOffsetMultiplier = 120f

    /**
     * 深度下拉的进度阈值
     */
    val deepPullProgressThreshold = 2f
}
