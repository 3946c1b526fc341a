package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * 企业招聘岗位
 */
data class EnterpriseJobItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("enterpriseId") val enterpriseId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("jobTitle") val jobTitle: String? = null,
    @SerializedName("salary") val salary: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("positionType") val positionType: String? = null,
    @SerializedName("identityType") val identityType: String? = null,
    @SerializedName("jobContent") val jobContent: String? = null,
    @SerializedName("requirement") val requirement: String? = null,
    @SerializedName("experience") val experience: String? = null,
    @SerializedName("education") val education: String? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("createTime") val createTime: String? = null
)
