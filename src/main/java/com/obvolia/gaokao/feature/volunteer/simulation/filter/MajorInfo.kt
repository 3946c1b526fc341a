package com.obvolia.gaokao.feature.volunteer.simulation.filter

/**
 * 专业信息
 *
 * @property id 专业ID
 * @property name 专业名称
 * @property level 专业层次
 * @property category 专业大类
 * @property subCategory 专业类
 */
data class MajorInfo(
    val id: String,
    val name: String,
    val level: String,
    val category: String,
    val subCategory: String
)
