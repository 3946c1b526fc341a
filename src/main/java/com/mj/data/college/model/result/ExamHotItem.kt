package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * 描述 ：招考新闻热点数据
 */
data class ExamHotItem(
    /**
     * 主键id
     */
    @SerializedName("id")
    val id: String? = null,

    /**
     * 字段说明
     */
    @SerializedName("statsName")
    val statsName: String? = null,

    /**
     * 字段类型
     */
    @SerializedName("statsType")
    val statsType: Int? = null,

    /**
     * 报名总数
     */
    @SerializedName("applyTotal")
    val applyTotal: Long? = null,

    /**
     * 招聘总数
     */
    @SerializedName("recruitTotal")
    val recruitTotal: Int? = null,

    /**
     * 招聘职位数
     */
    @SerializedName("positionCount")
    val positionCount: Int? = null,

    /**
     * 报录比数据（文案）
     */
    @SerializedName("recruitRatioStr")
    val recruitRatioStr: String? = null,

    /**
     * 年份
     */
    @SerializedName("year")
    val year: Int? = null,

    /**
     * 报名比
     */
    @SerializedName("applyRatio")
    val applyRatio: Double? = null
)
