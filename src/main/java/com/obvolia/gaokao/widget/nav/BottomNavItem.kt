package com.obvolia.gaokao.widget.nav

/**
 * 底部导航栏数据类
 *
 * @param route 路由名称
 * @param title TAB标题
 * @param icon 图标
 * @param iconSelected 选中时的图标
 * @param isSpecial 是否是特殊组件
 */
data class BottomNavItem(
    val route: String,
    val title: String,
    val icon: Int,
    val iconSelected: Int,
    val isSpecial: Boolean = false // 标记是否是特殊组件
)
