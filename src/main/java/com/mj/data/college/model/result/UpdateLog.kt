package com.mj.data.college.model.result

/**
 * 更新日志
 */
data class UpdateLog(
    val date: String? = null,
    val remark: String? = null
)
