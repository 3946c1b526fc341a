package com.mj.data.college.model.result

/**
 * 2026择校集数量信息
 */
data class MatchSchool2026CountResult(
    val total: Int? = null,
    val chong: Int? = null,
    val wen: Int? = null,
    val bao: Int? = null
)
