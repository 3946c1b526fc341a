package com.mj.data.college.model.result

/**
 * 规划报告详情结果
 */
data class PlanningReportDetailResult(
    val id: String = "",
    val memberId: String = "",
    val title: String = "你的专属志愿规划分析报告",
    val count: Int = 6,
    val province: String = "",
    val subject: String = "",
    val score: Int = 0,
    val rank: Int = 0,
    val status: Int = 0,
    val createTime: String = "",
    val updateTime: String = "",
    val volunteerPortrait: VolunteerPortraitResult? = null,
    val locationAnalysis: LocationAnalysisResult? = null,
    val fillingStrategy: FillingStrategyResult? = null,
    val schoolRecommend: List<SchoolRecommendResult> = emptyList(),
    val majorReq: List<MajorReqResult> = emptyList(),
    val careeReq: List<CareeReqResult> = emptyList(),
    val sameScoreReq: SameScoreReqResult? = null,
    val errorMsg: String? = null
)
