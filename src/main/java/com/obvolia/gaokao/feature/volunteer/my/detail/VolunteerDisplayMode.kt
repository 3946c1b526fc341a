/*
 * Two display modes, each carrying the label text shown for it.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

/**
 * 展示模式枚举
 */
enum class VolunteerDisplayMode(val label: String) {
    DETAIL("详细模式"),
    SIMPLE("精简模式")
}
