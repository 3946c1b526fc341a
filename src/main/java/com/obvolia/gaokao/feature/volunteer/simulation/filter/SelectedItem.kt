package com.obvolia.gaokao.feature.volunteer.simulation.filter

/**
 * 已选项数据类
 */
data class SelectedItem(
    val id: String,
    val name: String,
    val type: String = ""
)
