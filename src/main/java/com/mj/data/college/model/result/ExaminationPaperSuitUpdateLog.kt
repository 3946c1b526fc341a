package com.mj.data.college.model.result

/**
 * 日志
 */
data class ExaminationPaperSuitUpdateLog(
    val date: String? = null,
    val remark: String? = null
)
