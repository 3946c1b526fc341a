package com.mj.data.college.model.result

/**
 * @description: 获取试卷列表
 */
data class GetExaminationBookPageResult(
    val total: Int? = null,
    val memberScore: Int? = null,
    val memberScoreNo: Int? = null,
    val rows: List<ExaminationBookItem>? = null,
    val code: Int? = null,
    val msg: String? = null
)
