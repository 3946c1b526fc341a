package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * 专业组志愿推荐单项。
 */
data class ProfessionalGroupVolunteerItem(
    val id: Long? = null,
    @SerializedName("schoolCode") val schoolCode: String? = null,
    @SerializedName("schoolName") val schoolName: String? = null,
    @SerializedName("schoolId") val schoolId: String? = null,
    @SerializedName("specialNum") val specialNum: String? = null,
    val province: String? = null,
    val city: String? = null,
    @SerializedName("schoolLabel") val schoolLabel: String? = null,
    @SerializedName("schoolType") val schoolType: String? = null,
    @SerializedName("schoolNature") val schoolNature: String? = null,
    val rate: String? = null,
    @SerializedName("levelTag") val levelTag: String? = null,
    @SerializedName("volunteerScore") val volunteerScore: Int? = null,
    @SerializedName("specialList") val specialList: List<VolunteerReportSpecialItem>? = null,
    @SerializedName("specialList1") val specialList1: List<VolunteerReportSpecialItem>? = null,
    @SerializedName("specialRemark") val specialRemark: String? = null,
    @SerializedName("keyVolunteer") val keyVolunteer: Boolean? = null,
    @SerializedName("industryFeature") val industryFeature: Boolean? = null,
)
