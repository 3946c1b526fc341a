package com.obvolia.gaokao.widget.container

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * @param T 数据类型
 */
data class TableColumn<T>(
    val key: String,
    val title: String,
    val width: Dp? = null,         // 固定宽度
    val weight: Float = 1f,        // 权重（用于自适应）
    val content: @Composable (T) -> Unit, // 单元格内容
    val headerContent: (@Composable () -> Unit)? = null, // 表头内容
    val isFixed: Boolean = false   // 是否固定列
)
