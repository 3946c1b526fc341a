/*
 * Its defaults describe an unsuccessful outcome: success false, empty message, code zero and a
 * null result.
 */
package com.mj.data.college.model.result

data class AiReportCreateResult(
    val success: Boolean = false,
    val message: String = "",
    val code: Int = 0,
    val result: String? = null,
)
