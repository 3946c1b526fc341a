package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * 志愿报告详情
 */
data class VolunteerReportDetailResult(
    val id: String? = null,
    val title: String? = null,
    @SerializedName("member_id")
    val memberId: String? = null,
    val province: String? = null,
    val subject: String? = null,
    val score: Int? = null,
    val rank: Int? = null,
    val status: Int? = null,
    val type: Int? = null,
    @SerializedName("chong_count")
    val chongCount: Int? = null,
    @SerializedName("wen_count")
    val wenCount: Int? = null,
    @SerializedName("bao_count")
    val baoCount: Int? = null,
    @SerializedName("region_lists")
    val regionLists: List<RegionListItem>? = null,
    @SerializedName("overall_analysis")
    val overallAnalysis: String? = null,
    @SerializedName("college_analysis")
    val collegeAnalysis: String? = null,
    @SerializedName("region_analysis")
    val regionAnalysis: String? = null,
    @SerializedName("major_analysis")
    val majorAnalysis: String? = null,
    val professionalAnalysis: List<ProfessionalAnalysisItem>? = null,
    val professionalGroupVolunteer: List<ProfessionalGroupVolunteerItem>? = null,
    val professionalVolunteer: List<ProfessionalVolunteerItem>? = null,
    @SerializedName("create_time")
    val createTime: String? = null,
    @SerializedName("update_time")
    val updateTime: String? = null
)
