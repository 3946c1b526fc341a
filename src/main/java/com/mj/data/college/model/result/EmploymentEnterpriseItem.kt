/*
 * Describes one enterprise record parsed from JSON by Gson, with every field nullable and null by
 * default. Only sort is numeric; staff scale, label, related products, position distributions and
 * creation time all stay as raw strings that callers must interpret themselves, so any format
 * change in those values needs no change here.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class EmploymentEnterpriseItem(
    @SerializedName("id")
    val id: String? = null,
    /**
     * 企业名称
     */
    @SerializedName("name")
    val name: String? = null,
    /**
     * 企业logo 网址
     */
    @SerializedName("logoUrl")
    val logoUrl: String? = null,
    /**
     * 所在城市
     */
    @SerializedName("city")
    val city: String? = null,
    /**
     * 企业类型
     */
    @SerializedName("industryType")
    val industryType: String? = null,
    @SerializedName("staffScale")
    val staffScale: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("relatedProducts")
    val relatedProducts: String? = null,
    @SerializedName("positionTypeDist")
    val positionTypeDist: String? = null,
    @SerializedName("positionCityDist")
    val positionCityDist: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("sort")
    val sort: Int? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
)
