package com.obvolia.gaokao.widget.nav

import androidx.compose.ui.graphics.Color

/**
 * Anti-Rounded Industrial 导航项数据类
 * 
 * @param title 标签标题
 * @param count 记录数量
 * @param code 标签代码
 * @param selectedColor 选中时的颜色
 */
data class AntiRoundedNavItem(
    val title: String,
    val count: Int = 0,
    val code: String,
    val selectedColor: Color
)
