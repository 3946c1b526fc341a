/*
 * Holds one special-program major row of a volunteer report, mapped from JSON by Gson; every field
 * is nullable with a null default, so a missing key stays null.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * Counts and fees such as enrollmentNum and tuitionFee are kept as strings, not numbers.
 */
data class VolunteerReportSpecialItem(
    val id: Long? = null,

    @SerializedName("spCode")
    val spCode: String? = null,  // 专业编码(专业组代码)

    @SerializedName("spName")
    val spName: String? = null,  // 专业名称

    @SerializedName("spId")
    val spId: String? = null,  // 专业代码(专业代号)

    @SerializedName("enrollmentNum")
    val enrollmentNum: String? = null,  // 计划招生数

    @SerializedName("tuitionFee")
    val tuitionFee: String? = null,  // 学费(元/年)

    @SerializedName("limitYear")
    val limitYear: String? = null,  // 学制

    val rate: String? = null,  // 中选概率: 稳填/风险/保底

    val remark: String? = null  // 备注(其他报考专项)
)
