package com.obvolia.gaokao.widget.nav

import androidx.compose.ui.graphics.Color

/**
 * Anti-Rounded Industrial 导航项数据类
 * 
 * @param text 标签标题
 * @param num 记录数量
 * @param code 标签代码
 * @param color 选中时的颜色
 */
data class AntiRoundedNavItem(
    val text: String,
    val num: Int = 0,
    val code: String,
    val color: Color
)
