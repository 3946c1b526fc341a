package com.mj.data.college.model.result

/**
 * 状态查询接口返回：{ "success":true, "message":"", "code":0, "result": { ... } }
 */
data class AiReportStatusResult(
    val success: Boolean = false,
    val message: String = "",
    val code: Int = 0,
    val result: AiReportDetail? = null,
)
