/*
 * Carries one page of examination paper rows with status code, message, member scores and total
 * count.
 */
package com.mj.data.college.model.result

data class GetExaminationPaperPageResult(
    val code: Int? = null,
    val memberScore: Int? = null,
    val memberScoreNo: Int? = null,
    val msg: String? = null,
    val rows: List<Row>? = null,
    val total: Int? = null
)
