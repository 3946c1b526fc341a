package com.mj.data.college.model.result

/**
 * 热招专业列表接口结果
 *
 * @param list 专业列表
 */
data class GetHotMajorListResult(
    val list: List<HotMajorCloud>?,
    val dateTime: String?
)
