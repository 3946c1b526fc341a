package com.mj.data.college.model.result

/**
 * 择校集数量信息
 */
data class MatchSchoolCountResult(
    val isVip: Int? = null,
    val all: Int? = null,
    val chong: Int? = null,
    val wen: Int? = null,
    val bao: Int? = null,
    val dateTime: String? = null
)
