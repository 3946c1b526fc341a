/*
 * Holds one result row parsed by Gson from JSON. Every property is a nullable String that defaults
 * to null, so a missing key reads as null, and number-like values such as fees stay as text.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys match the property names, which keeps the JSON keys fixed if a property
 * is renamed. id, rate, remark and rate1 map by property name only.
 */
data class ProfessionalVolunteerItem(
    val id: String? = null,

    @SerializedName("schoolCode")
    val schoolCode: String? = null,

    @SerializedName("schoolName")
    val schoolName: String? = null,

    @SerializedName("schoolId")
    val schoolId: String? = null,

    @SerializedName("spCode")
    val spCode: String? = null,

    @SerializedName("specialNum")
    val specialNum: String? = null,

    @SerializedName("spName")
    val spName: String? = null,

    @SerializedName("spId")
    val spId: String? = null,

    val rate: String? = null,

    @SerializedName("levelTag")
    val levelTag: String? = null,

    @SerializedName("schoolType")
    val schoolType: String? = null,

    @SerializedName("schoolLabel")
    val schoolLabel: String? = null,

    @SerializedName("schoolNature")
    val schoolNature: String? = null,

    @SerializedName("enrollmentNum")
    val enrollmentNum: String? = null,

    @SerializedName("tuitionFee")
    val tuitionFee: String? = null,

    @SerializedName("limitYear")
    val limitYear: String? = null,

    val remark: String? = null,

    val rate1: String? = null,
)
