package com.mj.data.college.model.result

/**
 * 数据统计
 * @property count 总数
 */
data class GetDataCountResult(
    val count: Int = 0
)
