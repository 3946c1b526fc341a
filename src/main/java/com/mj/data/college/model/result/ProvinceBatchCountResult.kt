/*
 * Gson model of one count record for a province, batch and year. The properties are declared
 * non-null, but Gson sets fields by reflection, so a missing key can still leave a String null or
 * an Int zero.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class ProvinceBatchCountResult(
    @SerializedName("id")
    val id: String,
    @SerializedName("province")
    val province: String,           // 省份名称
    @SerializedName("batch")
    val batch: String,              // 批次名称
    @SerializedName("year")
    val year: Int,                  // 年份
    @SerializedName("count")
    val count: Int,                 // 总数
    @SerializedName("wen")
    val wen: Int,
    @SerializedName("chong")
    val chong: Int,
    @SerializedName("bao")
    val bao: Int,
    @SerializedName("remark")
    val remark: String,             // 备注
    @SerializedName("createTime")
    val createTime: String          // 创建时间
)
