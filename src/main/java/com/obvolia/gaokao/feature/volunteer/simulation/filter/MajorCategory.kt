package com.obvolia.gaokao.feature.volunteer.simulation.filter

/**
 * 专业大类（如工学、理学等）
 *
 * @property id 大类ID
 * @property name 大类名称
 * @property majorCount 专业数量
 * @property majors 该大类下的专业列表
 */
data class MajorCategory(
    val id: String,
    val name: String,
    val majorCount: Int,
    val majors: List<MajorInfo>
)
