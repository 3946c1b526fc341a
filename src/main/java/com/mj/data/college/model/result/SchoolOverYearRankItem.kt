/*
 * Nullable row of one year's batch, rank, score and count values; rank and score are strings, so
 * text like "—" also fits.
 */
package com.mj.data.college.model.result

data class SchoolOverYearRankItem(
    val batchNo: String?= null,
    val enrollmentNum: Int? = null,
    val enrollmentType: String?= null,
    val rankNum: String?= null,
    val minScore: String?= null,
    val specialNum: String?= null,
    val xkInfo: String?= null,
    val gkYear: Int?= null,
    val maxScore: String?= null,
    val enterNum: String?= null,
)
