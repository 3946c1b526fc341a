package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * 分数查位次，结果结构类
 */
data class SectionVo(
    @SerializedName("maxRank") val maxRank: Int? = null,
    @SerializedName("minRank") val minRank: Int? = null,
    @SerializedName("rankNum") val rankNum: Int? = null,
    @SerializedName("score") val score: Int? = null,
    @SerializedName("year") val year: Int? = null
)
