package com.obvolia.gaokao.widget.nav

/**
 * Modern 导航标签数据类
 * 
 * @param title 标签标题
 * @param code 标签代码
 */
data class PaperNavItem(
    val title: String,
    val code: String
)
