package com.obvolia.gaokao.widget.nav

/**
 * 导航标签数据类
 *
 * @param title TAB标题
 * @param code 标签代码
 */
data class MovedTabNavItem(
    val title: String,
    val code: Int
)
