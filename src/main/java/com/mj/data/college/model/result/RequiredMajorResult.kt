package com.mj.data.college.model.result

/**
 * 选科要求结果
 * @property name 选科组合标签
 * @property percentage 占比
 */
data class RequiredMajorResult(
    val name: String = "",
    val percentage: String = "",
)
